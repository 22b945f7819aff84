/*
 * Shows a fixed list of four sort options and reports the one tapped. The constructor builds the
 * SubsidySortBean list with the first option preselected, plus an adapter whose SortViewHolder
 * draws each row from its selected flag. A tap calls the listener, moves the selection to the
 * tapped item, redraws the list and dismisses. The list lives as long as the popup, so the marked
 * item persists between showings.
 */
package com.telvoro.carfriend.c2c.popup;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvoro.carfriend.c2c.bean.SubsidySortBean;
import com.telvoro.maplib.R;

import java.util.ArrayList;
import java.util.List;

import org.calravio.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import razerdp.basepopup.BasePopupWindow;

public class SubsidySortPopup extends BasePopupWindow {

    private RecyclerView recyclerView;
    protected RecyclerArrayAdapter<SubsidySortBean> adapter;
    private List<SubsidySortBean> sortItems;
    private SortResultListener listener;

    public SubsidySortPopup(Activity context) {
        super(context);

        setAlignBackground(true);
        // mRecyclerView is the only id read from com.telvoro.maplib.R. Every other resource here is
        // qualified with com.telvoro.carfriend.R.
        recyclerView = findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        sortItems = new ArrayList<>();
        // Only the first item passes true, so it starts out selected. The code strings run from
        // "1" to "4" in list order.
        sortItems.add(new SubsidySortBean(com.telvoro.carfriend.R.mipmap.subsidy_mrpx1, com.telvoro.carfriend.R.mipmap.subsidy_mrpx0, "默认排序", "1", true));
        sortItems.add(new SubsidySortBean(com.telvoro.carfriend.R.mipmap.subsidy_jgdg1, com.telvoro.carfriend.R.mipmap.subsidy_jgdg0, "按价格低到高排序", "2"));
        sortItems.add(new SubsidySortBean(com.telvoro.carfriend.R.mipmap.subsidy_jggd1, com.telvoro.carfriend.R.mipmap.subsidy_jggd0, "按价格高到低排序", "3"));
        sortItems.add(new SubsidySortBean(com.telvoro.carfriend.R.mipmap.subsidy_xlpx1, com.telvoro.carfriend.R.mipmap.subsidy_xlpx0, "按销量优先排序", "4"));

        // The anonymous subclass only supplies a SortViewHolder for every view type.
        adapter = new RecyclerArrayAdapter<SubsidySortBean>(getContext(), sortItems) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new SortViewHolder(parent);
            }
        };
        adapter.setOnItemClickListener(this::onItemClick);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The listener runs before the flags change, so inside selectResult the previous item is still
     * marked as selected. For example, with item 0 selected, tapping position 2 reports item 2 and
     * index 2. It then clears all four flags, sets item 2 and redraws.
     */
    private void onItemClick(int position) {
        if (listener != null) {
            listener.selectResult(sortItems.get(position), position);
        }
        for (SubsidySortBean sort : sortItems) {
            sort.setSelected(false);
        }
        sortItems.get(position).setSelected(true);
        refreshList();
        dismissPopup();
    }

    public void setListener(SortResultListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(com.telvoro.carfriend.R.layout.popup_sigle_select);
    }

    class SortViewHolder extends BaseViewHolder<SubsidySortBean> {
        /**
         * These getView lookups run as field initializers, after the super constructor has created
         * the item view from popup_sigle_select_item.
         */
        TextView contentView = (TextView) getView(com.telvoro.carfriend.R.id.content);
        ImageView typeView = (ImageView) getView(com.telvoro.carfriend.R.id.type);
        ImageView selectView = (ImageView) getView(com.telvoro.carfriend.R.id.select);

        public SortViewHolder(ViewGroup parent) {
            super(parent, com.telvoro.carfriend.R.layout.popup_sigle_select_item);
        }

        @Override
        public void setData(SubsidySortBean data) {
            super.setData(data);
            contentView.setText(data.getText());
            // A selected row shows the first icon, the highlight color and the check mark. An
            // unselected row uses the second icon, grey text and a hidden check mark. Every rebind
            // resets all three views, so recycled rows carry nothing over.
            if(data.isSelected()) {
                typeView.setImageResource(data.getResId());
                contentView.setTextColor(ContextCompat.getColor(getContext(), com.telvoro.carfriend.R.color.deeporange400));
                selectView.setVisibility(View.VISIBLE);
            } else {
                typeView.setImageResource(data.getResIdN());
                contentView.setTextColor(ContextCompat.getColor(getContext(), com.telvoro.carfriend.R.color.grey600));
                selectView.setVisibility(View.GONE);
            }
        }
    }

    public void refreshList() {
        adapter.notifyDataSetChanged();
    }

    public interface SortResultListener {
        void selectResult(SubsidySortBean selectResult, int index);
    }

}
