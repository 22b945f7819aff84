/*
 * A dialog offering a group of radio choices with confirm and cancel labels. The constructor
 * inflates the layout through initView, and the cancel label dismisses the dialog. The confirm
 * label maps the checked radio button to a string and hands it to the ChoiceListener set through
 * setListener. Confirm does not dismiss, so the listener has to close the dialog when that is
 * wanted.
 */
package com.view.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.yuan.basemodule.R;

public class PartyDialog extends BaseDialog {
    private TextView contentText, cancelText, sureText,titleText;
    RadioButton radioButton1;
    RadioGroup radioGroup;
    private ChoiceListener listener;
    public void setListener(ChoiceListener listener) {
        this.listener = listener;
    }


    private void initView() {

        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_party, null);
        sureText = inflate.findViewById(R.id.tv_sure);
        cancelText = inflate.findViewById(R.id.tv_cancel);
        contentText = inflate.findViewById(R.id.tv_content);
        radioGroup = inflate.findViewById(R.id.radio);
        radioButton1 = inflate.findViewById(R.id.radioButton_1);
        radioButton1 = inflate.findViewById(R.id.radioButton_1);
        radioButton1 = inflate.findViewById(R.id.radioButton_1);
        radioButton1 = inflate.findViewById(R.id.radioButton_1);
        contentText.setTextIsSelectable(true);
        titleText = inflate.findViewById(R.id.tv_title);
        cancelText.setOnClickListener(this::onCancelClick);
        sureText.setOnClickListener(this::onSureClick);
        // 设置自定义布局
        setContentView(inflate);
    }


    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * Does nothing without a listener. radioButton_1, no checked button (id -1) or any other id
     * all give an empty string. radioButton_2, radioButton_3 and radioButton_4 each give a fixed
     * string, which is passed on as-is.
     */
    private void onSureClick(View view) {
        if (listener != null) {
            String remind = "";
            int number=radioGroup.getCheckedRadioButtonId();
            if(number == R.id.radioButton_1){
                remind= "";
            }else if(number == R.id.radioButton_2){
                remind = "7";
            }else if(number == R.id.radioButton_3){
                remind = "5";
            }else if(number == R.id.radioButton_4){
                remind = "4";
            }

            listener.OnClickListener(remind);
        }
    }

    public PartyDialog(Activity context) {
        super(context);
        initView();
    }

    /**
     * Callback receiving the string chosen in onSureClick.
     */
    public interface ChoiceListener {
        void OnClickListener(String str);
    }
}
