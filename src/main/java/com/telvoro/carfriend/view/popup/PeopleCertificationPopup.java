/*
 * Collects a name and an ID card number, upper-cases the ID as it is typed, validates both and
 * passes them to an OnCertificationListener. Once input passes, the auth button disables itself,
 * and getAuthButton lets the caller reach that button afterwards.
 */
package com.telvoro.carfriend.view.popup;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.util.InputUtil;
import com.util.PhoneUtil;
import com.util.ToastUtil;
import com.telvoro.carfriend.R;

import razerdp.basepopup.BasePopupWindow;

public class PeopleCertificationPopup extends BasePopupWindow {

    private TextView authButton;
    private EditText nameEdit;
    private EditText idCardEdit;
    private ImageView closeButton;
    private TextView titleText;
    private OnCertificationListener listener;

    public TextView getAuthButton() {
        return authButton;
    }

    public void setCertificationListener(OnCertificationListener listener) {
        this.listener = listener;
    }

    public interface OnCertificationListener {
        void ok(String userName, String userIdCard);
    }

    public PeopleCertificationPopup(Context context) {
        super(context);

        nameEdit = (EditText) findViewById(R.id.name);
        idCardEdit = (EditText) findViewById(R.id.idNum);
        authButton = (TextView) findViewById(R.id.auth);
        closeButton = (ImageView) findViewById(R.id.close);
        titleText = (TextView) findViewById(R.id.title);

        // Hands the name field and 17 to InputUtil.setMaxLength.
        InputUtil.setMaxLength(nameEdit,17);
        idCardEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Calling setText inside onTextChanged would fire this watcher again and recurse
                // without end, so the watcher is detached for the rewrite and reattached after it.
                idCardEdit.removeTextChangedListener(this);

                String target = charSequence.toString().toUpperCase();
                idCardEdit.setText(target);
                // setText moves the cursor to the start, so it is put back after the changed span:
                // typing one character at index 4 gives start 4 and count 1, so the cursor lands
                // at 5.
                idCardEdit.setSelection(start + count);

                idCardEdit.addTextChangedListener(this);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        authButton.setOnClickListener(view -> {
            String name = nameEdit.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtil.show(getContext(), "姓名不能为空");
                return;
            }
            String idCard = idCardEdit.getText().toString().trim();
            if (TextUtils.isEmpty(idCard)) {
                ToastUtil.show(getContext(), "身份证号码不能为空");
                return;
            }

            // checkIdCard returns a message string; only the exact value 有效 counts as valid, and
            // any other string is shown as the error toast.
            String checkResult = PhoneUtil.checkIdCard(idCard.toUpperCase());
            if (!checkResult.equals("有效")) {
                ToastUtil.show(context, checkResult);
                return;
            }

            // The button is disabled before the callback, so repeated taps cannot send the same
            // data twice; nothing here enables it again, and the popup stays open.
            authButton.setEnabled(false);
            if (listener != null) {
                listener.ok(name, idCard);
            }
        });
        closeButton.setOnClickListener(view -> dismiss());
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_people_cer);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getDefaultScaleAnimation(true);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDefaultScaleAnimation(false);
    }


}
