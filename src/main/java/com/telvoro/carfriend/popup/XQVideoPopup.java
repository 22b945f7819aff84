/*
 * Shows a goods entry's description, a button labeled with "num/total" progress, and a progress
 * bar. setGoods repeats the constructor's rendering, so an open popup can be refreshed with new
 * counts. Back press doesn't close it, but an outside tap or the close view does. The button's
 * action is supplied separately through setButtonClickListener.
 */
package com.telvoro.carfriend.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.bean.StoreBean;

import razerdp.basepopup.BasePopupWindow;

public class XQVideoPopup extends BasePopupWindow {
    ProgressBar progressBar;
    TextView buttonView;
    TextView descView;

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_video);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getDefaultScaleAnimation(true);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDefaultScaleAnimation(false);
    }

    public XQVideoPopup(Context context, StoreBean.GoodsBean goodsBean) {
        super(context);
        this.setBackPressEnable(false);
        this.setOutSideDismiss(true);
        progressBar = findViewById(R.id.percent);
        buttonView = findViewById(R.id.btn);
        descView = findViewById(R.id.context);

        descView.setText(goodsBean.getDesc());
        buttonView.setText(goodsBean.getBtn() + "(" + goodsBean.getNum() + "/" + goodsBean.getTotal() + ")");
        // When the count reaches or passes the total, the bar shows 100 and the label switches to
        // the completed text; for example, num 5 and total 5 give "已完成(5/5)". A total of 0 with a
        // non-negative num also lands here, so the division below never sees that zero.
        if (goodsBean.getTotal() <= goodsBean.getNum()) {
            progressBar.setProgress(100);
            buttonView.setText("已完成" + "(" + goodsBean.getNum() + "/" + goodsBean.getTotal() + ")");
        } else {
            // Float math avoids integer division rounding down to 0. For example, num 3 and total
            // 8 give 0.375 × 100 = 37.5, and the cast truncates it to 37.
            progressBar.setProgress((int) (goodsBean.getNum() * 1f / goodsBean.getTotal() * 100f));
        }
        findViewById(R.id.close).setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * Replaces any earlier listener on the button. Without a call to this method, the button has
     * no action.
     */
    public void setButtonClickListener(View.OnClickListener listener) {
        buttonView.setOnClickListener(listener);
    }

    public void setGoods(StoreBean.GoodsBean goodsBean) {
        descView.setText(goodsBean.getDesc());
        buttonView.setText(goodsBean.getBtn() + "(" + goodsBean.getNum() + "/" + goodsBean.getTotal() + ")");
        // Applies the same completed-or-partial rule as the constructor, so the label and the bar
        // stay consistent after an update.
        if (goodsBean.getTotal() <= goodsBean.getNum()) {
            progressBar.setProgress(100);
            buttonView.setText("已完成" + "(" + goodsBean.getNum() + "/" + goodsBean.getTotal() + ")");
        } else {
            progressBar.setProgress((int) (goodsBean.getNum() * 1f / goodsBean.getTotal() * 100f));
        }
    }

}
