/*
 * Shows a list of MenuBean rows in a popup that scales in on show and out on dismiss. The
 * constructor finds the RecyclerView right after super(context), so the content view from
 * onCreateContentView must already exist by then. Each row reads selectedIndex when it binds to
 * choose its title colour, and a tap goes to onItemClicked with the row position.
 */
package com.milelia;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bean.MenuBean;
import com.yuan.basemodule.R;

import java.util.List;

import org.calravio.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.calravio.ycrefreshviewlib.item.SpaceViewItemLine;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import razerdp.basepopup.BasePopupWindow;

/**
 * Same row list as MemusPopup, fed by MenuBean items. A tap passes the row position to the
 * listener and then runs dismissPopup.
 */
public class MenuBeanPopup extends BasePopupWindow{
    RecyclerView recyclerView;
    RecyclerArrayAdapter<MenuBean> adapter;
    MenuItemClickListener itemClickListener;
    /**
     * -1 matches no row, so no title is highlighted until setSelectedIndex is called.
     */
    int selectedIndex = -1;

    /** The entry shown highlighted. */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
        // Rebinds every row, clearing the old highlight and drawing the new one; an index outside
        // the list highlights nothing.
        adapter.notifyDataSetChanged();
    }

    public void setItemClickListener(MenuItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    public MenuBeanPopup(Context context, List<MenuBean> menuBeans) {
        super(context);
        recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new SpaceViewItemLine(1));
        recyclerView.setAdapter(adapter=new RecyclerArrayAdapter<MenuBean>(context,menuBeans) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new MenuViewHolder(parent);
            }
        });
        adapter.setOnItemClickListener(this::onItemClicked);

    }

    /**
     * With no listener set, a tap neither notifies anyone nor runs dismissPopup, so the popup stays
     * open.
     */
    private void onItemClicked(int pos) {
        if (this.itemClickListener!=null) {
            itemClickListener.onItemClick(pos);
            dismissPopup();
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_memus2);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getDefaultScaleAnimation(true);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDefaultScaleAnimation(false);
    }

    public interface MenuItemClickListener {
        void onItemClick(int pos);
    }

    class MenuViewHolder extends BaseViewHolder<MenuBean> {
        ImageView iconView;

        public MenuViewHolder(ViewGroup parent) {
            super(parent,R.layout.popup_item_memu2);
            // The icon view is looked up once per holder and reused on every bind.
            iconView = (ImageView) getView(R.id.icon);
        }

        @Override
        public void setData(MenuBean data) {
            super.setData(data);
            // A getResId() of 0 or less means no icon. The view is hidden with GONE so the title
            // takes its space.
            if(data.getResId()>0){
                iconView.setVisibility(View.VISIBLE);
                iconView.setImageResource(data.getResId());
            }else {
                iconView.setVisibility(View.GONE);
            }
            // The selected row's title gets 0xFF1676FE and all others 0xFF212121; the colour is
            // set on every bind because a recycled holder keeps the colour of the row it showed
            // before.
            setText(R.id.text,data.getTitle());
            ((TextView) getView(R.id.text)).setTextColor(getRealPosition() == selectedIndex ? 0xFF1676FE : 0xFF212121);
        }
    }
}
