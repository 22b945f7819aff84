/*
 * Binds one row of the paid or sold list. The row's title, time and image come from the nested
 * archive bean, while the red label shows the price or the sold amount depending on the type fixed
 * by the fragment. The pay, lock and jzzz markers are switched from the archive's pay, publicX and
 * export flags.
 */
package com.telvoro.carfriend.ui.group.archive;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.util.GlideUtils;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.group.ArchhiveListBean;
import com.telvoro.carfriend.entity.group.ArchiveBuySellBean;

import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

/**
 * 文档付费、售卖
 */
public class ArchiveBuySellHolder extends BaseViewHolder<ArchiveBuySellBean> {
    private int type;

    public ArchiveBuySellHolder(ViewGroup parent, int type) {
        super(parent, R.layout.item_derived_record);
        this.type = type;
    }

    /**
     * Java runs this field initializer after the super constructor has inflated
     * item_derived_record, so getView can find R.id.image here.
     */
    ImageView avatarView = (ImageView) getView(R.id.image);

    @Override
    public void setData(ArchiveBuySellBean data) {
        super.setData(data);
        // The row depends on getArchive() being non-null; every field shown below is read from it.
        ArchhiveListBean bean = data.getArchive();
        GlideUtils.loadRoundedImage(getContext(), bean.getHead_image(), avatarView);
        setVisible(R.id.dot, false);
        setText(R.id.name, bean.getTitle());
        setText(R.id.time, bean.getCreate_time());
        setTextColor(R.id.categoryName, ContextCompat.getColor(getContext(), R.color.red));
        if (type == 0) {
            // Example: with getPrice() returning 50 the label reads "50豆购买"; any type other than 0
            // shows the sold amount instead.
            setText(R.id.categoryName, String.format("%s豆购买", data.getPrice()));
        } else {
            setText(R.id.categoryName, String.format("已售出%s豆", data.getAmount()));
        }
        // The pay flag wins: pay == 1 shows pay and hides lock even if publicX is also 1. Lock
        // shows only when pay is not 1 and publicX is 1, and neither marker shows otherwise.
        if (bean.getPay() == 1) {
            setVisible(R.id.pay, true);
            setVisible(R.id.lock, false);
        } else if (bean.getPublicX() == 1) {
            setVisible(R.id.pay, false);
            setVisible(R.id.lock, true);
        } else {
            setVisible(R.id.pay, false);
            setVisible(R.id.lock, false);
        }
        // jzzz is visible only when export is exactly 1.
        setVisible(R.id.jzzz, bean.getExport() == 1);
    }
}
