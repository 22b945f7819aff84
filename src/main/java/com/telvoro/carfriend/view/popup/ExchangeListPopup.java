/*
 * Shows a titled list of entries, each with an icon and a label, and reports which one the user
 * picks. The caller's list goes straight into a RecyclerArrayAdapter, whose row holders bind each
 * ExchangeItem's icon resource and text. Row taps reach the caller only after
 * setOnItemClickListener is called; the popup then closes without animation and passes the
 * position together with the entry at that index.
 */
package com.telvoro.carfriend.view.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvoro.carfriend.R;

import java.util.List;

import org.calravio.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import razerdp.basepopup.BasePopupWindow;

public class ExchangeListPopup extends BasePopupWindow {
    public interface OnItemClickListener {
        void onItemClick(int position, ExchangeItem item);
    }

    /**
     * Pairs a drawable resource id with the text shown beside it; neither changes after
     * construction.
     */
    public static class ExchangeItem {
        int iconRes;
        String text;

        public ExchangeItem(int iconRes, String text) {
            this.iconRes = iconRes;
            this.text = text;
        }

        public int getIconRes() {
            return iconRes;
        }

        public String getText() {
            return text;
        }
    }

    class ExchangeItemViewHolder extends BaseViewHolder<ExchangeItem> {
        ImageView iconView;

        public ExchangeItemViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_exchange_list);
            iconView = (ImageView) getView(R.id.imageView);
        }

        @Override
        public void setData(ExchangeItem item) {
            iconView.setImageResource(item.getIconRes());
            setText(R.id.table, item.getText());
        }
    }

    RecyclerArrayAdapter<ExchangeItem> adapter;
    List<ExchangeItem> items;
    ExchangeListPopup.OnItemClickListener itemClickListener;

    public ExchangeListPopup(Context context, String title, List<ExchangeItem> items) {
        super(context);
        findViewById(R.id.close).setOnClickListener(this::onCloseClick);
        TextView titleText = findViewById(R.id.title);
        // The list's id comes from the map library's resources, so the popup layout must declare
        // that id for this lookup to succeed.
        RecyclerView recyclerView = findViewById(com.telvoro.maplib.R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        titleText.setText(title);
        // The same list object backs both the adapter and the lookup in onItemClicked, so a
        // position reported by the adapter indexes this list.
        this.items = items;
        recyclerView.setAdapter(adapter = new RecyclerArrayAdapter<ExchangeItem>(context, items) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new ExchangeItemViewHolder(parent);
            }
        });

    }

    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * Adapter click handling is registered only here, so taps on rows do nothing until this is
     * called.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
        adapter.setOnItemClickListener(this::onItemClicked);
    }

    private void onItemClicked(int position) {
        // With no listener the popup stays open. Otherwise it is dismissed first and then the
        // listener runs, so tapping the third row yields position 2 and items.get(2).
        if (itemClickListener != null) {
            dismiss(false);
            itemClickListener.onItemClick(position, items.get(position));
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_exchange_list);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getDefaultScaleAnimation(true);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDefaultScaleAnimation(false);
    }
}
