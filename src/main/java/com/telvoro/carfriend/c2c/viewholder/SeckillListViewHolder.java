/*
 * Binds one seckill goods item into a list row and drives its reminder button. setData chooses
 * labels, progress, background and click handling from the item's status, and only the upcoming
 * status wires the button. A click passes through onRemindClicked and onRemindToggle, which asks
 * for confirmation before cancelling, to setRemind. setRemind updates the bean and row at once,
 * posts the change, rolls back on error, mirrors it into the device calendar when permitted, and
 * on cancel reports the row position to the listener. boundItem ties the asynchronous error path
 * to whatever item the recycled holder currently shows.
 */
package com.telvoro.carfriend.c2c.viewholder;

import android.Manifest;
import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.Urls;
import com.hjq.permissions.PermissionApi;
import com.util.AppUtils;
import com.util.CalendarUtils;
import com.util.CornerTransform;
import com.util.NumberUtils;
import com.util.XToastHelper;
import com.view.dialog.ConfirmDialog;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.bean.SeckillBean;
import com.telvoro.carfriend.c2c.bean.SeckillGoodsBean;
import com.zhouyou.http.EasyHttp;

import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.HttpCallback;

public class SeckillListViewHolder extends BaseViewHolder<SeckillGoodsBean>
{
    /**
     * Listener that receives the row position after a reminder is cancelled. It is null when the
     * single-argument constructor is used, and setRemind checks for that before calling it.
     */
    DeleteListener callback;

    ImageView promoteImg;
    TextView marketPrice;
    ProgressBar percentBar;
    LinearLayout btn;

    RequestOptions glideOptions;
    /**
     * Item most recently passed to setData. The error callback compares against it so that a
     * holder recycled for another item is not re-bound with stale data.
     */
    private SeckillGoodsBean boundItem;
    public interface  DeleteListener {
        void delete(int position);
    }

    public SeckillListViewHolder(ViewGroup parent, DeleteListener callback) {
        super(parent, R.layout.item_seckill_list);
        this.callback = callback;
        promoteImg = (ImageView) getView(R.id.promote_img);
        marketPrice = (TextView) getView(R.id.goods_market_price);
        percentBar = (ProgressBar) getView(R.id.percent);
        btn = (LinearLayout) getView(R.id.btn);
        CornerTransform transformation = new CornerTransform(getContext(), AppUtils.dp2px(getContext(), 8.0F));
        //设置圆角弧度
        transformation.setCorners(true,true,false, false);
        // These options are reused on every bind: a transparent placeholder while loading, a
        // default image on failure, and the corner transform.
        glideOptions = new RequestOptions().placeholder(R.drawable.transparent_bg)
                .error(R.drawable.ic_default_img).transform(transformation);
    }

    /**
     * Does the same view lookup and image setup as the other constructor, but callback stays null,
     * so cancelling a reminder notifies no one.
     */
    public SeckillListViewHolder(ViewGroup parent)
    {
        super(parent, R.layout.item_seckill_list);
        promoteImg = (ImageView) getView(R.id.promote_img);
        marketPrice = (TextView) getView(R.id.goods_market_price);
        percentBar = (ProgressBar) getView(R.id.percent);
        btn = (LinearLayout) getView(R.id.btn);

        CornerTransform transformation = new CornerTransform(getContext(), AppUtils.dp2px(getContext(), 8.0F));
        //设置圆角弧度
        transformation.setCorners(true,true,false, false);
        glideOptions = new RequestOptions().placeholder(R.drawable.transparent_bg)
                .error(R.drawable.ic_default_img).transform(transformation);
    }

    @Override
    public void setData(SeckillGoodsBean item) {
        super.setData(item);
        // Recorded before anything else so later asynchronous callbacks can tell whether this
        // holder still shows this item.
        boundItem = item;
        Glide.with(getContext()).asBitmap().load(Urls.getImageUrl(item.getPromote_img())).apply(glideOptions).into(promoteImg);
        // An empty or null return_coupon hides the whole coupon row; otherwise the row is shown
        // with that text.
        if (TextUtils.isEmpty(item.getReturn_coupon())) {
            setVisible(R.id.backLuckyLl, false);
        } else {
            setVisible(R.id.backLuckyLl, true);
            setText(R.id.backLucky, item.getReturn_coupon());
        }
        // Only the exact string "1" shows the recommend badge; any other value hides it.
        setVisible(R.id.is_on_recommend, item.getIs_on_recommend().equals("1"));
        setText(R.id.short_goods_name, item.getShort_goods_name());
        setText(R.id.description, item.getDescription());
        setText(R.id.goods_market_price, "¥" + item.getGoods_market_price());
        // The strike-through flag is OR-ed onto the existing paint flags, so binding repeatedly
        // keeps it set without clearing other flags.
        marketPrice.getPaint().setFlags(marketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        setText(R.id.price, item.getPrice());
        // Colours are reset to white on every bind because the reminded branch and setRemind turn
        // them green, and a recycled row would otherwise keep that colour.
        setTextColor(R.id.go, getContext().getResources().getColor(R.color.white));
        setTextColor(R.id.seckill_sales, getContext().getResources().getColor(R.color.white));
        // A missing status is written back into the bean as "4", so this bind and later ones treat
        // the item as upcoming.
        if (TextUtils.isEmpty(item.getStatus())) {
            item.setStatus("4");
        }
        // 状态: 2/3 抢购中, 4 即将开抢, 1 已结束
        btn.setOnClickListener(null);
        // A status other than these four matches no case, leaving progress, labels and background
        // as the previous bind set them.
        switch (item.getStatus()) {
            case "2" :
            case "3" :
                percentBar.setProgress(item.getPercent());
                setText(R.id.percent_tv, "剩余" + item.getPercent()+"%");
                setText(R.id.seckill_sales, item.getSeckill_sales());
                // The item counts as sold out when seckill_number converts to zero or less. For
                // example, "0" shows the sold-out label with the bg4 background that ended items
                // also use.
                if (NumberUtils.toInt(item.getSeckill_number()) <= 0) {
                    setText(R.id.go, "已售罄");
                    btn.setBackground(getContext().getResources().getDrawable(R.drawable.seckill_btn_bg4));
                } else {
                    setText(R.id.go, "马上抢");
                    btn.setBackground(getContext().getResources().getDrawable(R.drawable.seckill_btn_bg1));
                }
                break;
            case "4" :
                // Upcoming items show a full bar and, in place of sales, the reminder count
                // followed by its message text.
                percentBar.setProgress(100);
                setText(R.id.percent_tv, "即将开抢");
                setText(R.id.seckill_sales, item.getRemind_count() + item.getRemind_count_msg());
                // A remind_self of 1 means the user already has a reminder, so the button offers
                // cancellation in green; any other value offers setting one.
                if (item.getRemind_self() == 1) {
                    setText(R.id.go, "取消提醒");
                    btn.setBackground(getContext().getResources().getDrawable(R.drawable.seckill_btn_bg3));
                    setTextColor(R.id.go, getContext().getResources().getColor(R.color.green600));
                    setTextColor(R.id.seckill_sales, getContext().getResources().getColor(R.color.green600));
                } else {
                    setText(R.id.go, "设置提醒");
                    btn.setBackground(getContext().getResources().getDrawable(R.drawable.seckill_btn_bg2));
                }
                // The lambda captures the item bound now; the next bind replaces or clears this
                // listener.
                btn.setOnClickListener(v -> onRemindClicked(item, v));
                break;
            case "1" :
                percentBar.setProgress(item.getPercent());
                setText(R.id.percent_tv, "剩余" + item.getPercent()+"%");
                setText(R.id.seckill_sales, item.getSeckill_sales());
                setText(R.id.go, "已结束");
                btn.setBackground(getContext().getResources().getDrawable(R.drawable.seckill_btn_bg4));
                break;
        }
    }

    /**
     * Maps the current flag to a request type: 2 (cancel) when remind_self is 1, otherwise 1
     * (set).
     */
    private void onRemindClicked(SeckillGoodsBean item, View v) {
        int type = item.getRemind_self() == 1 ? 2 : 1;
        onRemindToggle(item, type);
    }

    /**
     * Applies the change to the bean and row before the request completes, then posts it. The
     * button stays disabled until a callback answers. Example for type 1 with remind_count "12":
     * remind_self becomes 1, the count becomes "13" and the label offers cancel; an error reverts
     * these to 0 and "12".
     */
    private void setRemind(SeckillGoodsBean item, int type) {
        btn.setEnabled(false);
        if (type == 1) {
            item.setRemind_self(1);
            // toInt(...) + 1 is summed as ints before + "" turns the result back into a string, so
            // "12" gives "13".
            item.setRemind_count(NumberUtils.toInt(item.getRemind_count()) + 1 + "");
            setText(R.id.go, "取消提醒");
            setText(R.id.seckill_sales, item.getRemind_count() + item.getRemind_count_msg());
            btn.setBackground(getContext().getResources().getDrawable(R.drawable.seckill_btn_bg3));
            setTextColor(R.id.go, getContext().getResources().getColor(R.color.green600));
            setTextColor(R.id.seckill_sales, getContext().getResources().getColor(R.color.green600));
        } else {
            item.setRemind_self(0);
            item.setRemind_count(NumberUtils.toInt(item.getRemind_count()) - 1 + "");
            setText(R.id.go, "设置提醒");
            setText(R.id.seckill_sales, item.getRemind_count() + item.getRemind_count_msg());
            btn.setBackground(getContext().getResources().getDrawable(R.drawable.seckill_btn_bg2));
            setTextColor(R.id.go, getContext().getResources().getColor(R.color.white));
            setTextColor(R.id.seckill_sales, getContext().getResources().getColor(R.color.white));
        }
        // Both parameters are sent as strings. On success the SeckillBean response is not read;
        // the callback only re-enables the button.
        EasyHttp.post("c2c/seckill/remindSet")
                .params("seckill_id", item.getId())
                .params("type", type + "")
                .execute(new HttpCallback<SeckillBean>() {
                    @Override
                    public void onError(ApiException error) {
                        // The cast requires the holder's context to be an Activity.
                        XToastHelper.showError((Activity) SeckillListViewHolder.this.getContext(), error.getMessage());
                        // Undoes the optimistic change: the flag goes back and the count moves the
                        // opposite way, -1 after a set or +1 after a cancel.
                        item.setRemind_self(type == 1 ? 0 : 1);
                        item.setRemind_count(NumberUtils.toInt(item.getRemind_count()) + (type == 1 ? -1 : 1) + "");
                        // Re-binds only when this holder still shows the same bean by reference.
                        // If the holder was recycled, only the bean is corrected, and the next
                        // bind of that item shows it.
                        if (boundItem == item) {
                            setData(item);
                        }
                        btn.setEnabled(true);
                    }

                    @Override
                    public void onSuccess(SeckillBean data) {
                        btn.setEnabled(true);
                    }
                });

        // Calendar sync runs right after the request is sent, without waiting for its result, and
        // only when both calendar permissions are already granted. Nothing here requests them.
        boolean hasReadWrite = PermissionApi.isGranted(getContext(), Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        if (hasReadWrite) {
            // The add and delete calls receive the same title and description, both built from the
            // item.
            String title = item.getShort_goods_name() + "秒杀提醒";
            if (type == 1) {
                CalendarUtils.addCalendarEvent(getContext(), title, item.getDescription(), item.getStart_time() * 1000,  item.getEnd_time() * 1000, 5);
            } else {
                CalendarUtils.deleteCalendarEvent(getContext(), title, item.getDescription());
            }
        }
        // On cancel, the listener gets the row position at once, before the server confirms; a
        // later error does not undo that call.
        if (type == 2 && callback != null) {
            callback.delete(getRealPosition());
        }
    }
    /**
     * Cancelling asks for confirmation first; setting a reminder goes ahead at once.
     */
    private void onRemindToggle(SeckillGoodsBean item, int type) {
        if (type == 2) {
            ConfirmDialog dialog = new ConfirmDialog(getContext());
            dialog.setTitleText("取消提醒");
            dialog.setContentText("确认取消后APP将不再提前确提醒您抢购此商品!");
            dialog.setCancelText("取消提醒");
            dialog.setConfirmText("继续关注");
            // In this dialog the confirm button keeps the reminder and only closes the dialog,
            // while the cancel button carries out the cancellation.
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

    /**
     * Dismisses the dialog first, then runs the type 2 path of setRemind.
     */
    private void onCancelRemindConfirmed(ConfirmDialog dialog, SeckillGoodsBean item, View v) {
        dialog.dismiss();
        setRemind(item,2);
    }
}
