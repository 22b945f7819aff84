/*
 * Shows the outcome of opening a lucky stamp. It shows a best-result badge when is_max is 1, the
 * gained amount with its unit, an arrival note, and an icon chosen by type. Everything is set once
 * in the constructor, and the popup wires no click handlers of its own.
 */
package com.telvoro.carfriend.c2c.popup;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.bean.LuckyStampsAwardBean;

import razerdp.basepopup.BasePopupWindow;

public class LuckyStampsOpenPopup extends BasePopupWindow {
    private TextView bestOneView = findViewById(R.id.tv_best_one);
    private TextView priceView = findViewById(R.id.tv_price);
    private TextView typeView = findViewById(R.id.tv_type);
    private ImageView typeIcon = findViewById(R.id.iv_type);

    public LuckyStampsOpenPopup(Context context, LuckyStampsAwardBean bean) {
        super(context);
        if(bean.getIs_max() == 1)
            bestOneView.setVisibility(View.VISIBLE);
        else
            bestOneView.setVisibility(View.GONE);
        // The amount and the unit go into one builder, and the AbsoluteSizeSpan covers only the
        // amount's characters, sized in dip because of the true flag. With get 120 the text is
        // "120" followed by the unit, and the span covers indices 0 to 3.
        String amount = bean.getGet() + "";
        String unit = bean.getType() == 1? "幸运券" : "幸运值";
        SpannableStringBuilder builder = new SpannableStringBuilder(amount + unit);
        builder.setSpan(new AbsoluteSizeSpan(34, true), 0, amount.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        priceView.setText(builder);
        typeView.setText(unit + "15分钟内到账");
        if(bean.getType() == 1) {
            typeIcon.setImageResource(R.drawable.ic_xyq);
        } else {
            typeIcon.setImageResource(R.drawable.ic_xyz);
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_lucky_stamps_open);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDefaultScaleAnimation(false);
    }
}
