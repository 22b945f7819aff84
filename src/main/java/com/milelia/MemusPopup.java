/*
 * Shows a popup menu built in the constructor as a vertical RecyclerView of MemuItem rows with a
 * thin divider decoration. The adapter's item clicks pass through onItemClicked to a
 * MemuItemClickListener.
 */
package com.milelia;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yuan.basemodule.R;

import java.util.List;

import org.calravio.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.calravio.ycrefreshviewlib.item.SpaceViewItemLine;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import razerdp.basepopup.BasePopupWindow;

/**
 * Popup listing optional icon plus text rows. A tap passes the row position to the listener and
 * then runs dismissPopup.
 */
public class MemusPopup extends BasePopupWindow{
    RecyclerView recyclerView;
    RecyclerArrayAdapter<MemuItem> adapter;
    MemuItemClickListener itemClickListener;

    public void setItemClickListener(MemuItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    /**
     * The list passed in becomes the adapter's data for the whole life of the popup.
     */
    public MemusPopup(Context context,List<MemuItem> menuBeans) {
        super(context);
        recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // SpaceViewItemLine(1) adds a one-unit gap between rows.
        recyclerView.addItemDecoration(new SpaceViewItemLine(1));
        recyclerView.setAdapter(adapter=new RecyclerArrayAdapter<MemuItem>(context,menuBeans) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new MemuViewHolder(parent);
            }
        });
        // The adapter reports only the row position, and onItemClicked forwards that position
        // unchanged.
        adapter.setOnItemClickListener(this::onItemClicked);

    }

    /**
     * Dismissal sits inside the null check, so with no listener set a tap neither reports nor
     * closes the popup.
     */
    private void onItemClicked(int pos) {
        if (this.itemClickListener!=null) {
            itemClickListener.onItemClick(pos);
            dismissPopup();
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_memus);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getDefaultScaleAnimation(true);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDefaultScaleAnimation(false);
    }

    public interface MemuItemClickListener{
        void onItemClick(int pos);
    }

    class MemuViewHolder extends BaseViewHolder<MemuItem> {
        ImageView iconView;

        public MemuViewHolder(ViewGroup parent) {
            super(parent,R.layout.popup_item_memu);
            iconView = (ImageView) getView(R.id.icon);
        }

        @Override
        public void setData(MemuItem data) {
            super.setData(data);
            // Any positive value is treated as a drawable resource id. A value of 0 or below hides
            // the icon with GONE, so the icon takes no space in the row.
            if(data.iconRes>0){
                iconView.setVisibility(View.VISIBLE);
                iconView.setImageResource(data.iconRes);
            }else {
                iconView.setVisibility(View.GONE);
            }
            setText(R.id.text,data.text);
        }
    }

    /**
     * Holds a drawable id and a label, read directly by MemuViewHolder.
     */
    public static class MemuItem {
        int iconRes;
        String text;
        public MemuItem(int iconRes, String text) {
            this.iconRes = iconRes;
            this.text = text;
        }
    }
}
