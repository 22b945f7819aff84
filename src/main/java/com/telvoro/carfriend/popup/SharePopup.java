/*
 * Lists forwarding choices in a four-column grid and reports the tapped choice to an optional
 * OnSelectListener. The constructor fills the adapter with two default MenuBean entries.
 * setMenuItems and setMenuItemsWithListener replace both the stored list and the adapter contents,
 * then show the popup. menuItems and the adapter must hold the same entries in the same order,
 * because a click position from the adapter is used as an index into menuItems.
 */
package com.telvoro.carfriend.popup;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bean.MenuBean;
import com.util.GlideUtils;
import com.telvoro.maplib.R;

import java.util.ArrayList;
import java.util.List;

import org.calravio.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import razerdp.basepopup.BasePopupWindow;

/**
 * 转发方式选择弹窗
 */

public class SharePopup extends BasePopupWindow {

    public SharePopup(Activity context) {
        super(context);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        /**
         * ItemView 的绑定过程都是在 RecyclerArrayAdapter 的onCreateViewHolder方法中
         */
        adapter = new RecyclerArrayAdapter<MenuBean>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new ShareViewHolder(parent);
            }
        };
        /**
         * 怎么设置条目点击事件呢？
         * 通过setOnItemClickListener 方法或setOnItemLongClickListener方法进行绑定
         */
        adapter.setOnItemClickListener(position -> {
            onMenuItemSelected(position);
        });
        recyclerView.setAdapter(adapter);

        cancelView.setOnClickListener(this::onCancelClick);

        // These defaults go into both menuItems and the adapter, so click positions 0 and 1 map to
        // the same entries until a setter replaces them.
        menuItems = new ArrayList<>();
        // 添加自定义数据
        menuItems.add(new MenuBean(com.telvoro.carfriend.R.mipmap.dbzf, "打包转发", 5));
        menuItems.add(new MenuBean(com.telvoro.carfriend.R.mipmap.ztzf, "逐条转发", 6));
        adapter.addAll(menuItems);
    }

    /**
     * Java runs these initializers after super(context) returns and before the constructor body,
     * so these views must already be findable once the base constructor has finished.
     */
    private RecyclerView recyclerView = findViewById(R.id.mRecyclerView);
    private TextView titleView = findViewById(com.telvoro.carfriend.R.id.title);
    private TextView cancelView = findViewById(com.telvoro.carfriend.R.id.cancle);
    protected RecyclerArrayAdapter<MenuBean> adapter;
    private List<MenuBean> menuItems;
    private OnSelectListener<MenuBean> listener;


    /**
     * Selection path: the listener, if any, gets the entry at the clicked position, then the popup
     * closes with dismiss(false) instead of the plain dismiss used by cancel.
     */
    private void onMenuItemSelected(int position) {
        if (listener != null) {
            listener.selectResult(menuItems.get(position), position);
        }
        dismiss(false);
    }


    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * 设置可选择的条目
     *
     */
    public void setMenuItems(List<MenuBean> menuItems) {
        // The list is kept by reference for click lookups. The adapter is cleared first so earlier
        // rows don't stay ahead of the new ones, and the popup is then shown, so this call both
        // fills and opens.
        this.menuItems = menuItems;
        adapter.clear();
        adapter.addAll(this.menuItems);
        showPopupWindow();
    }

    public void setMenuItemsWithListener(List<MenuBean> menuItems, OnSelectListener<MenuBean> listener) {
        this.menuItems = menuItems;
        adapter.clear();
        adapter.addAll(this.menuItems);
        this.listener = listener;
        showPopupWindow();
    }


    /**
     * Only stores the listener and does not show the popup, unlike setMenuItemsWithListener.
     */
    public void setOnSelectListener(OnSelectListener<MenuBean> listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(com.telvoro.carfriend.R.layout.popup_share);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDefaultScaleAnimation(false);
    }


    /**
     * Binds one MenuBean to the item layout: its title becomes the text and its resource id is
     * loaded into the icon through GlideUtils.
     */
    class ShareViewHolder extends BaseViewHolder<MenuBean> {
        TextView titleView;
        ImageView iconView;

        public ShareViewHolder(ViewGroup parent) {
            super(parent, com.telvoro.carfriend.R.layout.item_share);
            titleView = (TextView) getView(com.telvoro.carfriend.R.id.text);
            iconView = (ImageView) getView(com.telvoro.carfriend.R.id.res);
        }

        @Override
        public void setData(MenuBean data) {
            super.setData(data);
            titleView.setText(data.getTitle());
            GlideUtils.loadImage(getContext(), data.getResId(), iconView);
        }
    }

    public interface OnSelectListener<T> {
        void selectResult(T data, int postion);
    }

}
