/*
 * Shows a list of arbitrary items in a popup and reports which one the user taps. showSelection
 * stores the list, reloads the adapter from it and records a SelectionListener. That listener both
 * sets each row's text and receives the picked item and its position. The adapter's click callback
 * looks the item up in the stored list and then dismisses the popup. Without a listener, each row
 * shows the item's toString() and a tap only dismisses.
 */
package com.telvoro.carfriend.view.popup;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvoro.maplib.R;

import java.util.List;

import org.calravio.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import razerdp.basepopup.BasePopupWindow;

public class SingleSelectionPopup<T> extends BasePopupWindow {

    protected RecyclerArrayAdapter<T> adapter;
    private RecyclerView recyclerView;
    private List<T> items;

    public SingleSelectionPopup(Activity context) {
        super(context);
        setAlignBackground(true);
        recyclerView = findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecyclerArrayAdapter<T>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new SelectionItemHolder(parent);
            }
        };
        adapter.setOnItemClickListener(this::onItemClick);
        recyclerView.setAdapter(adapter);
    }

    private void onItemClick(int i) {
        if (listener != null) {
            // The clicked position indexes the stored list, which lines up with the adapter
            // because showSelection fills both from the same list.
            listener.onSelected(items.get(i), i);
        }
        dismiss(false);
    }

    public void showSelection(List<T> items, SelectionListener<T> listener) {
        this.items = items;
        // Clearing first makes a repeated call replace the previous rows instead of appending to
        // them.
        adapter.clear();
        adapter.addAll(this.items);
        this.listener = listener;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(com.telvoro.carfriend.R.layout.popup_sigle_select);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDefaultScaleAnimation(false);
    }

    class SelectionItemHolder extends BaseViewHolder<T> {
        TextView contentView;

        public SelectionItemHolder(ViewGroup parent) {
            super(parent, com.telvoro.carfriend.R.layout.popup_sigle_select_item);
            contentView = (TextView) getView(com.telvoro.carfriend.R.id.content);
        }

        @Override
        public void setData(T data) {
            super.setData(data);
            // The type and select views of the row layout are hidden for every item, so each row
            // shows only its content text.
            setVisible(com.telvoro.carfriend.R.id.type, false);
            setVisible(com.telvoro.carfriend.R.id.select, false);
            // The listener is read at bind time, so each row bound after showSelection is rendered
            // by its bindItem.
            if (listener != null) {
                listener.bindItem(contentView, data);
            } else {
                contentView.setText(data.toString());
            }
        }
    }

    private SelectionListener<T> listener;

    public interface SelectionListener<T> {
        void bindItem(TextView textView, T data);

        void onSelected(T data, int postion);
    }
}
