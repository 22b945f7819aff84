/*
 * Drives a custom keyboard with two views and routes its key codes into either one EditText or an
 * array of TextViews. One KeyboardView shows the number layout and the other shows either the word
 * or the province layout; the show*Panel methods switch visibility and set letterMode and
 * provinceMode, which the shared key listener reads to decide what a key means. attachEditText
 * selects editor mode, where keys insert or delete at the cursor, and bindTextViews selects view
 * mode, where each key fills the next TextView and viewIndex tracks the slot. Both modes mirror
 * the result into displayText, and getInputText returns that text.
 */
package com.belrotra.keyboard;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public class KeyboardHelper {
    private Keyboard numberKeyboard;
    private KeyboardView numberKeyboardView;
    private View container;
    /**
     * Mirrors the typed text inside the popup; getInputText reads it, so it is the value the
     * finish button reports.
     */
    private EditText displayText;
    private Activity activity;
    /**
     * Target in editor mode; attachEditText sets it, and it stays set after bindTextViews switches
     * to view mode.
     */
    private EditText boundEditText;
    private Keyboard wordKeyboard;
    private Keyboard provinceKeyboard;
    private KeyboardView wordKeyboardView;
    private TextView[] textViews;
    /**
     * True only while the number view is shown; the -2 key reads it to decide which panel to
     * switch to.
     */
    private boolean letterMode = false;
    /**
     * True while the province layout is loaded into wordKeyboardView; character keys are then
     * looked up in provinceNames instead of being cast to a char.
     */
    private boolean provinceMode = false;
    // Key codes of the province keyboard index into this array
    private String[] provinceNames = {"京", "津", "冀", "鲁", "晋", "蒙", "辽", "吉", "黑", "沪", "苏", "浙", "皖", "闽", "赣", "豫", "鄂", "湘", "粤", "桂", "渝", "川", "贵", "云", "藏", "陕", "甘", "青", "琼", "新", "港", "澳", "台", "宁"};
    /**
     * Next TextView to fill in view mode, from 0 to textViews.length; once the first view is
     * filled, a character whose slot is at or past the end goes to the last view.
     */
    private int viewIndex = 0;
    /**
     * True after bindTextViews and false after attachEditText; it picks which branch of onKey
     * handles a key.
     */
    private boolean viewMode;
    private KeyboardView.OnKeyboardActionListener keyListener = new KeyboardView.OnKeyboardActionListener() {
        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeUp() {
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void onText(CharSequence text) {
        }

        @Override
        public void onRelease(int primaryCode) {
        }

        @Override
        public void onPress(int primaryCode) {
            // Previews are turned off for codes -1, -5 and 32 and on for every other code, but
            // only on wordKeyboardView, since numberKeyboardView keeps the preview disabled from
            // the constructor.
            if (primaryCode == -1) {
                KeyboardHelper.this.wordKeyboardView.setPreviewEnabled(false);
            } else if (primaryCode == -5) {
                KeyboardHelper.this.wordKeyboardView.setPreviewEnabled(false);
            } else if (primaryCode == 32) {
                KeyboardHelper.this.wordKeyboardView.setPreviewEnabled(false);
            } else {
                KeyboardHelper.this.wordKeyboardView.setPreviewEnabled(true);
            }
        }

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            try {
                // Until attachEditText or bindTextViews has supplied a target, every key is
                // ignored.
                if (KeyboardHelper.this.boundEditText == null && KeyboardHelper.this.textViews == null) {
                    return;
                }
                if (KeyboardHelper.this.viewMode) {
                    // Code -3 hides both keyboard views but leaves the dialog open.
                    if (primaryCode == -3) {
                        KeyboardHelper.this.hideKeyboard();
                        return;
                    }
                    // Codes -5 and -35 both fall to the delete branch in the else below.
                    if (primaryCode != -5 && primaryCode != -35) {
                        // While the number view shows, -2 goes back to the word layout; otherwise
                        // it opens the number view.
                        if (primaryCode == -2) {
                            if (KeyboardHelper.this.letterMode) {
                                KeyboardHelper.this.showWordKeyboardPanel();
                                KeyboardHelper.this.showWordPanel();
                            } else {
                                KeyboardHelper.this.showNumberPanel();
                            }
                        } else if (primaryCode == 90001) {
                            // Toggles between the province and the word keyboard
                            if (KeyboardHelper.this.provinceMode) {
                                KeyboardHelper.this.showWordPanel();
                            } else {
                                KeyboardHelper.this.showProvincePanel();
                            }
                        } else {
                            // Filling the first slot switches to the word layout, so a single
                            // province character is followed by word keys.
                            if (KeyboardHelper.this.viewIndex == 0) {
                                if (KeyboardHelper.this.provinceMode) {
                                    // In province mode the key code must be an index below 34 into
                                    // provinceNames; a larger code throws, and the catch below
                                    // only prints it.
                                    KeyboardHelper.this.textViews[0].setText(KeyboardHelper.this.provinceNames[primaryCode]);
                                } else {
                                    KeyboardHelper.this.textViews[0].setText(Character.toString((char) primaryCode));
                                }
                                KeyboardHelper.this.viewIndex++;
                                KeyboardHelper.this.showWordPanel();
                            } else {
                                KeyboardHelper keyboardHelper = KeyboardHelper.this;
                                // The clamp makes extra characters overwrite the last view: with 7
                                // views and viewIndex 7, the key writes textViews[6] and viewIndex
                                // becomes 7 again.
                                keyboardHelper.viewIndex = Math.min(keyboardHelper.viewIndex, KeyboardHelper.this.textViews.length - 1);
                                if (KeyboardHelper.this.provinceMode) {
                                    KeyboardHelper.this.textViews[KeyboardHelper.this.viewIndex].setText(KeyboardHelper.this.provinceNames[primaryCode]);
                                } else {
                                    KeyboardHelper.this.textViews[KeyboardHelper.this.viewIndex].setText(Character.toString((char) primaryCode));
                                }
                                KeyboardHelper.this.viewIndex++;
                            }
                            KeyboardHelper.this.updateDisplayText(KeyboardHelper.this.textViews);
                        }
                    } else {
                        // Delete steps back one slot and clears it: viewIndex 3 clears
                        // textViews[2] and leaves 2; reaching slot 0 brings back the province
                        // layout for the first character.
                        KeyboardHelper.this.viewIndex--;
                        KeyboardHelper keyboardHelper2 = KeyboardHelper.this;
                        keyboardHelper2.viewIndex = Math.max(keyboardHelper2.viewIndex, 0);
                        KeyboardHelper.this.textViews[KeyboardHelper.this.viewIndex].setText("");
                        if (KeyboardHelper.this.viewIndex < 1) {
                            KeyboardHelper.this.showProvincePanel();
                        }
                        if (KeyboardHelper.this.viewIndex < 0) {
                            KeyboardHelper.this.viewIndex = 0;
                        }
                        KeyboardHelper.this.updateDisplayText(KeyboardHelper.this.textViews);
                    }
                } else {
                    Editable editable = KeyboardHelper.this.boundEditText.getText();
                    // Inserts and deletes happen at the selection start, so typed text lands at
                    // the cursor rather than at the end.
                    int start = KeyboardHelper.this.boundEditText.getSelectionStart();
                    if (primaryCode == -3) {
                        KeyboardHelper.this.hideKeyboard();
                        return;
                    }
                    if (primaryCode != -5 && primaryCode != -35) {
                        if (primaryCode == -2) {
                            if (KeyboardHelper.this.letterMode) {
                                KeyboardHelper.this.showWordKeyboardPanel();
                                KeyboardHelper.this.showWordPanel();
                            } else {
                                KeyboardHelper.this.showNumberPanel();
                            }
                        } else if (primaryCode == 90001) {
                            if (KeyboardHelper.this.provinceMode) {
                                KeyboardHelper.this.showWordPanel();
                            } else {
                                KeyboardHelper.this.showProvincePanel();
                            }
                        } else {
                            if (KeyboardHelper.this.provinceMode) {
                                editable.insert(start, KeyboardHelper.this.provinceNames[primaryCode]);
                            } else {
                                editable.insert(start, Character.toString((char) primaryCode));
                            }
                            KeyboardHelper.this.displayText.setText(editable.toString());
                            // After any insert the text is non-empty, so in province mode a single
                            // character always switches to the word layout.
                            if (editable.toString().length() >= 1 && KeyboardHelper.this.provinceMode) {
                                KeyboardHelper.this.showWordPanel();
                            }
                        }
                    } else {
                        // Removes the character before the cursor; at position 0 or on empty text
                        // nothing changes, and an empty result brings back the province layout.
                        if (editable != null && editable.length() > 0 && start > 0) {
                            editable.delete(start - 1, start);
                            KeyboardHelper.this.displayText.setText(editable.toString());
                        }
                        if (editable.toString().length() < 1) {
                            KeyboardHelper.this.showProvincePanel();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    private View header;

    /**
     * The container must hold both keyboard views, the display EditText and the header; both views
     * share keyListener, so one handler serves every layout.
     */
    public KeyboardHelper(Activity activity, View keyboardContainer) {
        this.activity = activity;
        this.container = keyboardContainer;
        this.numberKeyboard = new Keyboard(this.activity, R.xml.keyboard_numbers);
        this.wordKeyboard = new Keyboard(this.activity, R.xml.keyboard_word);
        this.provinceKeyboard = new Keyboard(this.activity, R.xml.keyboard_province);
        this.numberKeyboardView = (KeyboardView) this.container.findViewById(R.id.keyboard_view);
        this.wordKeyboardView = (KeyboardView) this.container.findViewById(R.id.keyboard_view_2);
        this.displayText = (EditText) this.container.findViewById(R.id.text);
        this.numberKeyboardView.setKeyboard(this.numberKeyboard);
        this.numberKeyboardView.setEnabled(true);
        this.numberKeyboardView.setPreviewEnabled(false);
        this.numberKeyboardView.setOnKeyboardActionListener(this.keyListener);
        this.wordKeyboardView.setKeyboard(this.wordKeyboard);
        this.wordKeyboardView.setEnabled(true);
        this.wordKeyboardView.setPreviewEnabled(true);
        this.wordKeyboardView.setOnKeyboardActionListener(this.keyListener);
        this.header = this.container.findViewById(R.id.keyboard_header);
    }

    /**
     * Loads the word layout and clears both mode flags, so character keys are then cast straight
     * to a char.
     */
    private void showWordPanel() {
        KeyboardView keyboardView = this.wordKeyboardView;
        if (keyboardView != null) {
            this.header.setVisibility(View.VISIBLE);
            keyboardView.setVisibility(View.VISIBLE);
            this.numberKeyboardView.setVisibility(View.INVISIBLE);
            this.provinceMode = false;
            this.letterMode = false;
            keyboardView.setKeyboard(this.wordKeyboard);
        }
    }

    /**
     * Sets provinceMode and clears letterMode.
     */
    private void showProvincePanel() {
        try {
            if (this.wordKeyboard != null) {
                this.header.setVisibility(View.VISIBLE);
                this.wordKeyboardView.setVisibility(View.VISIBLE);
                this.numberKeyboardView.setVisibility(View.INVISIBLE);
                this.provinceMode = true;
                this.letterMode = false;
                // The province and word layouts share wordKeyboardView; switching only swaps the
                // Keyboard it draws.
                this.wordKeyboardView.setKeyboard(this.provinceKeyboard);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Only changes visibility and clears letterMode; the -2 handler follows it with showWordPanel
     * to load the word layout.
     */
    private void showWordKeyboardPanel() {
        try {
            if (this.wordKeyboardView != null && this.numberKeyboardView != null) {
                this.letterMode = false;
                this.header.setVisibility(View.VISIBLE);
                this.wordKeyboardView.setVisibility(View.VISIBLE);
                this.numberKeyboardView.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The only method that sets letterMode to true, which makes the next -2 key return to the word
     * layout.
     */
    private void showNumberPanel() {
        try {
            if (this.wordKeyboardView != null && this.numberKeyboardView != null) {
                this.letterMode = true;
                this.header.setVisibility(View.VISIBLE);
                this.wordKeyboardView.setVisibility(View.INVISIBLE);
                this.numberKeyboardView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses GONE, so the header and views take no space until a show*Panel call makes them VISIBLE
     * again; the dialog itself stays open.
     */
    public void hideKeyboard() {
        try {
            if (this.wordKeyboardView.getVisibility() == View.VISIBLE) {
                this.header.setVisibility(View.GONE);
                this.wordKeyboardView.setVisibility(View.GONE);
            }
            if (this.numberKeyboardView.getVisibility() == View.VISIBLE) {
                this.header.setVisibility(View.GONE);
                this.numberKeyboardView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void attachEditText(EditText editText) {
        try {
            this.viewMode = false;
            this.boundEditText = editText;
            int inputType = this.boundEditText.getInputType();
            this.header.setVisibility(View.VISIBLE);
            // The whole input type is compared, so a number or phone class combined with any flag
            // or variation falls to the default province panel.
            switch (inputType) {
                case InputType.TYPE_CLASS_NUMBER:
                    showNumberPanel();
                    break;
                case InputType.TYPE_CLASS_PHONE:
                    showNumberPanel();
                    break;
                case 8192:
                    showNumberPanel();
                    break;
                default:
                    showProvincePanel();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins every view in order, and empty views add nothing; for example "京", "A" and "" give
     * "京A".
     */
    private void updateDisplayText(TextView[] views) {
        String text = "";
        for (int i = 0; i < views.length; i++) {
            text = text + views[i].getText().toString();
        }
        this.displayText.setText(text);
    }

    /**
     * viewIndex is set to the first empty TextView. If none is empty, it is set to the number of views.
     */
    public void bindTextViews(TextView[] textViews) {
        this.viewMode = true;
        this.textViews = textViews;
        int i = 0;
        while (true) {
            if (i >= textViews.length) {
                this.viewIndex = i;
                break;
            }
            if (!TextUtils.isEmpty(textViews[i].getText().toString())) {
                i++;
            } else {
                this.viewIndex = i;
                break;
            }
        }
        // An empty first view starts on the province layout; otherwise the word layout continues
        // after it.
        if (this.viewIndex == 0) {
            showProvincePanel();
        } else {
            showWordPanel();
        }
    }

    /**
     * Returns the mirrored display text, not the text of boundEditText.
     */
    public String getInputText() {
        return this.displayText.getText().toString();
    }
}
