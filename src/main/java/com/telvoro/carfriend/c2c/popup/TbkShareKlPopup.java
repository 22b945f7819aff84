/*
 * Asks the user yes or no through two text views: each click reports false for noPaste or true for
 * paste to the PasteListener, if one is set, and then closes the popup. The popup has no other
 * state, and it closes even when no listener has been attached.
 */
package com.telvoro.carfriend.c2c.popup;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.base.BaseActivity;
import com.telvoro.carfriend.R;

import razerdp.basepopup.BasePopupWindow;

public class TbkShareKlPopup extends BasePopupWindow {
    private TextView noPasteView;
    private TextView pasteView;

    private PasteListener listener;

    public TbkShareKlPopup(BaseActivity activity) {
        super(activity);
        noPasteView = (TextView) findViewById(R.id.noPaste);
        pasteView = (TextView) findViewById(R.id.paste);

        noPasteView.setOnClickListener(this::onNoPasteClick);
        pasteView.setOnClickListener(this::onPasteClick);
    }

    /**
     * Reports the choice before dismissing, so the listener runs while the popup is still showing.
     */
    private void onNoPasteClick(View view) {
        if (listener != null) {
            listener.paste(false);
        }

        dismiss();
    }

    private void onPasteClick(View view) {
        if (listener != null) {
            listener.paste(true);
        }

        dismiss();
    }

    /**
     * Replaces any earlier listener; set it before showing, or clicks only close the popup.
     */
    public void setListener(PasteListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_tbk_share_kl);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getDefaultScaleAnimation(true);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDefaultScaleAnimation(false);
    }

    public interface PasteListener {
        void paste(boolean isPaste);
    }
}
