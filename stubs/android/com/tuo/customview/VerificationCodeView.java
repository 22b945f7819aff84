// Stand-in for tuo VerificationCodeView: a digit field for a 6-digit code reporting completion and deletion.
package com.tuo.customview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * All digits go into one centred EditText, and the count is fixed at six whatever the layout says.
 * The library shows one box per digit and reads the count from its attributes.
 */
public class VerificationCodeView extends LinearLayout {
    private final EditText input;
    private static final int NUMBER = 6;
    private InputCompleteListener listener;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(NUMBER)});
        input.setGravity(Gravity.CENTER);
        input.setLetterSpacing(1f);
        input.addTextChangedListener(new TextWatcher() {
            private int before;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                before = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener == null) return;
                if (s.length() < before) listener.deleteContent();
                else if (s.length() == NUMBER) listener.inputComplete();
            }
        });
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        this.listener = listener;
    }

    public String getInputContent() {
        return input.getText().toString();
    }

    /** inputComplete: all digits entered; deleteContent: a digit was deleted. */
    public interface InputCompleteListener {
        void inputComplete();

        void deleteContent();
    }
}
