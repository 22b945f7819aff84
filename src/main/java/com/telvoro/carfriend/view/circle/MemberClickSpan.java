package com.telvoro.carfriend.view.circle;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/** A clickable member name or link in a moment's text: coloured, not underlined. */
public abstract class MemberClickSpan extends ClickableSpan {
    private final int textColor;

    public MemberClickSpan() {
        this(0xFF576B95);
    }

    public MemberClickSpan(int textColor) {
        this.textColor = textColor;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(textColor);
        ds.setUnderlineText(false);
    }
}
