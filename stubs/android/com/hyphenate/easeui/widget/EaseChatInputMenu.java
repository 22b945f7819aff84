// Stand-in for the Hyphenate EaseUI kit: the whole input area: the input bar, and under it either the extra-actions grid or the emoticon panel.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;
import com.hyphenate.easeui.widget.emojicon.EaseEmojiconMenu;

import java.util.List;

public class EaseChatInputMenu extends LinearLayout {
    private final EaseChatPrimaryMenu primaryMenu;
    private final FrameLayout extendMenuContainer;
    private final EaseChatExtendMenu extendMenu;
    private final EaseEmojiconMenu emojiconMenu;
    private ChatInputMenuListener listener;

    public interface ChatInputMenuListener {
        void onTyping(CharSequence s, int start, int before, int count);

        void onSendMessage(String content);

        void onBigExpressionClicked(EaseEmojicon emojicon);

        /** The hold-to-talk button's touches; true when consumed. */
        boolean onPressToSpeakBtnTouch(View v, MotionEvent event);

        void onToggleExtendClicked();

        void onToggleEmojiconClicked();

        void onEditTextClicked();
    }

    public EaseChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFF2F2F2);
        primaryMenu = new EaseChatPrimaryMenu(context);
        extendMenuContainer = new FrameLayout(context);
        extendMenuContainer.setVisibility(GONE);
        extendMenu = new EaseChatExtendMenu(context);
        emojiconMenu = new EaseEmojiconMenu(context);
        extendMenuContainer.addView(extendMenu);
        extendMenuContainer.addView(emojiconMenu);
        addView(primaryMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(extendMenuContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        primaryMenu.sendButton.setOnClickListener(v -> {
            String text = primaryMenu.getEditText().getText().toString();
            primaryMenu.getEditText().setText("");
            if (listener != null) listener.onSendMessage(text);
        });
        primaryMenu.getEditText().setOnClickListener(v -> {
            hideExtendMenuContainer();
            if (listener != null) listener.onEditTextClicked();
        });
        primaryMenu.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) listener.onTyping(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        primaryMenu.speakButton.setOnTouchListener((v, event) -> listener != null && listener.onPressToSpeakBtnTouch(v, event));
        primaryMenu.moreToggle.setOnClickListener(v -> {
            toggle(extendMenu);
            if (listener != null) listener.onToggleExtendClicked();
        });
        primaryMenu.emojiconToggle.setOnClickListener(v -> {
            toggle(emojiconMenu);
            if (listener != null) listener.onToggleEmojiconClicked();
        });
        emojiconMenu.setEmojiconClickListener(emojicon -> {
            if (emojicon.getType() == EaseEmojicon.Type.BIG_EXPRESSION) {
                if (listener != null) listener.onBigExpressionClicked(emojicon);
            } else if (emojicon.getEmojiText() != null) {
                primaryMenu.onTextInsert(emojicon.getEmojiText());
            }
        });
    }

    /** Adds emoticon groups besides those the app adds later through getEmojiconMenu(); null adds none. */
    public void init(List<EaseEmojiconGroupEntity> emojiconGroupList) {
        // A null list adds no emoticons here, and every call adds its groups again; EaseUI's own
        // init runs only once and, given null, falls back to its default emoji group.
        if (emojiconGroupList != null) emojiconMenu.addEmojiconGroup(emojiconGroupList);
    }

    private void toggle(View panel) {
        boolean show = extendMenuContainer.getVisibility() != VISIBLE || panel.getVisibility() != VISIBLE;
        extendMenuContainer.setVisibility(show ? VISIBLE : GONE);
        extendMenu.setVisibility(panel == extendMenu ? VISIBLE : GONE);
        emojiconMenu.setVisibility(panel == emojiconMenu ? VISIBLE : GONE);
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    public void registerExtendMenuItem(int nameRes, int drawableRes, int itemId, EaseChatExtendMenu.EaseChatExtendMenuItemClickListener listener) {
        extendMenu.registerMenuItem(nameRes, drawableRes, itemId, listener);
    }

    public EaseChatPrimaryMenu getPrimaryMenu() {
        return primaryMenu;
    }

    public EaseEmojiconMenu getEmojiconMenu() {
        return emojiconMenu;
    }

    public void hideExtendMenuContainer() {
        extendMenuContainer.setVisibility(GONE);
    }

    /** Closes an open panel and returns false; true when there was none, so back may leave the screen. */
    public boolean onBackPressed() {
        if (extendMenuContainer.getVisibility() == VISIBLE) {
            hideExtendMenuContainer();
            return false;
        }
        return true;
    }
}
