/*
 * Shows a list of MenuBean rows in a popup and reports the row that is tapped. setItems is the
 * entry point: it stores the list, refills the adapter, records the listener and shows the popup,
 * so one call both loads and displays. A tap passes the row and its position to the listener and
 * then dismisses the popup, while the cancel view dismisses without a callback. MenuViewHolder
 * draws each row's title, its optional icon and its optional color.
 */
package com.milelia;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bean.MenuBean;
import com.util.AppUtils;
import com.yuan.basemodule.R;

import java.util.List;

import org.calravio.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.calravio.ycrefreshviewlib.item.DividerViewItemLine;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import razerdp.basepopup.BasePopupWindow;

/**
 * 简单的菜单选择列表
 */
public class SinglePickersPopup extends BasePopupWindow {
    protected RecyclerArrayAdapter<MenuBean> adapter;
    /**
     * Kept alongside the adapter because onItemSelected looks up the tapped row here by position;
     * the indexes match only because setItems fills the adapter from this same list.
     */
    private List<MenuBean> menuItems;

    private RecyclerView recyclerView;

    private TextView titleView;
    private TextView cancelView;

    private SelectionListener selectionListener;

    public SinglePickersPopup(Activity context) {
        super(context);

        recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        titleView = (TextView) findViewById(R.id.title);
        cancelView=(TextView)findViewById(R.id.cancle);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Rows are separated by a 1dp line in grey100.
        recyclerView.addItemDecoration(new DividerViewItemLine(ContextCompat.getColor(getContext(), R.color.grey100), AppUtils.dp2px(getContext(), 1.0F)));
        adapter = new RecyclerArrayAdapter<MenuBean>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new MenuViewHolder(parent);
            }

        };
        adapter.setOnItemClickListener(this::onItemSelected);
        recyclerView.setAdapter(adapter);

        cancelView.setOnClickListener(this::onCancelClicked);
    }

    private void onItemSelected(int position) {
        if (selectionListener != null) {
            // The listener runs before the dismiss, so it executes while the popup is still
            // showing; with no listener, a tap only dismisses.
            selectionListener.selectResult(menuItems.get(position), position);
        }
        dismiss(false);
    }

    private void onCancelClicked(View view) {
        dismissPopup();
    }

    public void setItems(List<MenuBean> menuItems, SelectionListener sl) {
        this.menuItems = menuItems;
        // Clearing first stops a repeated setItems from appending to the previous rows.
        adapter.clear();
        adapter.addAll(this.menuItems);
        this.selectionListener = sl;
        showPopupWindow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_sigle_pickers);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDefaultScaleAnimation(false);
    }

    class MenuViewHolder extends BaseViewHolder<MenuBean> {
        TextView titleText;
        ImageView iconView;
        ColorStateList defaultColor;

        public MenuViewHolder(ViewGroup parent) {
            super(parent, R.layout.popup_sigle_pickers_item);
            titleText = (TextView) getView(R.id.content);
            iconView = (ImageView) getView(R.id.iv_res);
            // The layout's original text colors are captured once, so a recycled holder that
            // showed a custom color can be reset.
            defaultColor = titleText.getTextColors();
        }

        @Override
        public void setData(MenuBean data) {
            super.setData(data);
            titleText.setText(data.getTitle());
            // A resource id of 0 or less means no icon; the drawable is cleared but the visibility
            // is left as it is.
            if (data.getResId() > 0) {
                iconView.setVisibility(View.VISIBLE);
                iconView.setImageResource(data.getResId());
            } else {
                iconView.setImageDrawable(null);
            }
            // A color of 0 selects the captured default color.
            if(data.getColor()!=0){
                titleText.setTextColor(data.getColor());
            } else {
                titleText.setTextColor(defaultColor);
            }
        }

    }

    public interface SelectionListener {
        void selectResult(MenuBean mb, int position);
    }

}
