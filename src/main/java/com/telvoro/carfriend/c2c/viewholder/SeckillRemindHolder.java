/*
 * Binds a seckill goods item into the same row layout the seckill list uses, for reminder rows
 * whose button always toggles the user's reminder. setData fills the name, prices, recommend badge
 * and bare reminder count, and wires the button on every bind regardless of status. A click passes
 * through onRemindToggle, which confirms cancellation in a dialog, to setRemind. setRemind flips
 * the flag and label at once, posts the change, reverts on error, syncs the device calendar when
 * permitted, and reports the position to RemoveListener on cancel. Unlike the list row, toggling
 * leaves the reminder count, colours and background unchanged.
 */
package com.telvoro.carfriend.c2c.viewholder;

import android.Manifest;
import android.app.Activity;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.Urls;
import com.hjq.permissions.PermissionApi;
import com.util.CalendarUtils;
import com.util.XToastHelper;
import com.view.dialog.ConfirmDialog;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.bean.SeckillBean;
import com.telvoro.carfriend.c2c.bean.SeckillGoodsBean;
import com.zhouyou.http.EasyHttp;

import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.HttpCallback;

public class SeckillRemindHolder extends BaseViewHolder<SeckillGoodsBean>
{
    /**
     * Set only by the constructor; setRemind checks it for null before calling it.
     */
    RemoveListener callback;

    RequestOptions glideOptions;
    ImageView thumbImage;
    TextView marketPrice;
    LinearLayout btn;

    public interface  RemoveListener {
        void onRemoved(int position);
    }

    public SeckillRemindHolder(ViewGroup parent, RemoveListener callback) {
        super(parent, R.layout.item_seckill_list);
        this.callback = callback;
        thumbImage = (ImageView) getView(R.id.promote_img);
        marketPrice = (TextView) getView(R.id.goods_market_price);
        btn = (LinearLayout) getView(R.id.btn);
        // Unlike the list row, no corner transform is added to these options.
        glideOptions = new RequestOptions().placeholder(R.drawable.transparent_bg).error(R.drawable.ic_default_img);
    }

    @Override
    public void setData(SeckillGoodsBean item) {
        super.setData(item);
        // Loads goods_thumb instead of the promote image the list row uses, through the same
        // Urls.getImageUrl wrapping.
        Glide.with(getContext()).asBitmap().load(Urls.getImageUrl(item.getGoods_thumb())).apply(glideOptions).into(thumbImage);
        setVisible(R.id.is_on_recommend, item.getIs_on_recommend().equals("1"));
        setText(R.id.short_goods_name, item.getShort_goods_name());
        setText(R.id.description, item.getDescription());
        setText(R.id.goods_market_price, "¥" + item.getGoods_market_price());
        marketPrice.getPaint().setFlags(marketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        setText(R.id.price, item.getPrice());
        // Colours are set to white on each bind, and nothing in this holder changes them later.
        setTextColor(R.id.go, getContext().getResources().getColor(R.color.white));
        setTextColor(R.id.seckill_sales, getContext().getResources().getColor(R.color.white));

        // Shows only the bare reminder count, without the message text the list row appends.
        setText(R.id.seckill_sales, item.getRemind_count());
        if (item.getRemind_self() == 1) {
            setText(R.id.go, "取消提醒");
        } else {
            setText(R.id.go, "设置提醒");
        }
        // Every bound item gets the toggle listener, whatever its status.
        btn.setOnClickListener(v -> onRemindClicked(item, v));

    }
    private void onRemindClicked(SeckillGoodsBean item, View v) {
        // Type 2 cancels when the reminder is already set; otherwise type 1 sets it.
        int type = item.getRemind_self() == 1 ? 2 : 1;
        onRemindToggle(item, type);
    }
    private void onRemindToggle(SeckillGoodsBean item, int type) {
        if (type == 2) {
            ConfirmDialog dialog = new ConfirmDialog(getContext());
            dialog.setTitleText("取消提醒");
            dialog.setContentText("确认取消后APP将不再提前确提醒您抢购此商品!");
            dialog.setCancelText("取消提醒");
            dialog.setConfirmText("继续关注");
            // As in the list row, the confirm button just closes the dialog, and the cancel button
            // performs the cancellation.
            dialog.setOnConfirmClickListener(v -> dismissDialog(dialog, v));
            dialog.setOnCancelClickListener(v -> onCancelRemindConfirmed(dialog, item, v));
            dialog.show();
        } else {
            setRemind(item,1);
        }
    }

    private static void dismissDialog(ConfirmDialog dialog, View v) {
        dialog.dismiss();
    }

    private void onCancelRemindConfirmed(ConfirmDialog dialog, SeckillGoodsBean item, View v) {
        dialog.dismiss();
        setRemind(item,2);
    }

    /**
     * Flips remind_self and the label before the request returns, leaving remind_count unchanged
     * on both paths. The button stays disabled until either callback re-enables it.
     */
    private void setRemind(SeckillGoodsBean item, int type) {
        btn.setEnabled(false);
        if (type == 1) {
            item.setRemind_self(1);
            setText(R.id.go, "取消提醒");
        } else {
            item.setRemind_self(0);
            setText(R.id.go, "设置提醒");
        }
        EasyHttp.post("c2c/seckill/remindSet")
                .params("seckill_id", item.getId())
                .params("type", type + "")
                .execute(new HttpCallback<SeckillBean>() {
                    @Override
                    public void onError(ApiException error) {
                        XToastHelper.showError((Activity) SeckillRemindHolder.this.getContext(), error.getMessage());
                        // Rolls back the flag and rewrites the label on this holder directly
                        // instead of re-binding.
                        item.setRemind_self(type == 1 ? 0 : 1);
                        SeckillRemindHolder.this.setText(R.id.go, type == 1 ? "设置提醒" : "取消提醒");
                        btn.setEnabled(true);
                    }

                    @Override
                    public void onSuccess(SeckillBean data) {
                        btn.setEnabled(true);
                    }
                });

        // The calendar event is added or deleted straight away, and only when both permissions are
        // already granted.
        boolean hasReadWrite = PermissionApi.isGranted(getContext(), Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        if (hasReadWrite) {
            String title = item.getShort_goods_name() + "秒杀提醒";
            if (type == 1) {
                CalendarUtils.addCalendarEvent(getContext(), title, item.getDescription(), item.getStart_time() * 1000,  item.getEnd_time() * 1000, 5);
            } else {
                CalendarUtils.deleteCalendarEvent(getContext(), title, item.getDescription());
            }
        }
        // Removal is reported right after the cancel request is sent, not after the server
        // answers.
        if (type == 2 && callback != null) {
            callback.onRemoved(getRealPosition());
        }
    }
}
