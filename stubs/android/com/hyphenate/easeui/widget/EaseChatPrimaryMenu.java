// Stand-in for the Hyphenate EaseUI kit: the input bar: voice/keyboard switch, text box or hold-to-talk button, emoticon and "more" switches, send button.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.hyphenate.easeui.R;

public class EaseChatPrimaryMenu extends LinearLayout {
    final Button voiceToggle, speakButton, emojiconToggle, moreToggle, sendButton;
    private final EditText editText;

    public EaseChatPrimaryMenu(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        voiceToggle = button(R.string.ease_voice);
        editText = new EditText(context);
        editText.setId(R.id.et_sendmessage);
        editText.setMaxLines(4);
        speakButton = button(R.string.ease_press_to_speak);
        speakButton.setVisibility(GONE);
        emojiconToggle = button(R.string.ease_emoticon);
        moreToggle = button(R.string.ease_more);
        sendButton = button(R.string.ease_send);
        sendButton.setId(R.id.btn_send);
        sendButton.setVisibility(GONE);
        addView(voiceToggle);
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(speakButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(emojiconToggle);
        addView(moreToggle);
        addView(sendButton);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                sendButton.setVisibility(s.length() > 0 ? VISIBLE : GONE);
                moreToggle.setVisibility(s.length() > 0 ? GONE : VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        voiceToggle.setOnClickListener(v -> {
            boolean voice = speakButton.getVisibility() != VISIBLE;
            speakButton.setVisibility(voice ? VISIBLE : GONE);
            editText.setVisibility(voice ? GONE : VISIBLE);
            voiceToggle.setText(voice ? R.string.ease_keyboard : R.string.ease_voice);
        });
    }

    private Button button(int text) {
        Button b = new Button(getContext());
        b.setText(text);
        int finger = (int) (40 * getResources().getDisplayMetrics().density);
        b.setMinWidth(finger);
        b.setMinimumWidth(finger);
        return b;
    }

    public EditText getEditText() {
        return editText;
    }

    void onTextInsert(CharSequence text) {
        editText.getEditableText().insert(editText.getSelectionStart(), text);
        editText.setVisibility(View.VISIBLE);
    }
}
