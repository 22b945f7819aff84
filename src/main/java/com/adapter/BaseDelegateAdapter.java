/*
 * Adapts one vlayout section to a single view type. vlayout takes the section layout from
 * onCreateLayoutHelper, and RecyclerView's create and bind calls route to createHolder and
 * bindHolder. Every position reports the same viewType and the item count given at construction,
 * so the section shows either the supplied view or an inflation of layoutId.
 */
package com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

public class BaseDelegateAdapter extends DelegateAdapter.Adapter {
    private Context context;
    private int itemCount = -1;
    private LayoutHelper layoutHelper;
    private int viewType = -1;
    private int layoutId = -1;
    private View view;

    public BaseDelegateAdapter(Context context, LayoutHelper layoutHelper, View view, int itemCount, int viewType) {
        this.context = context;
        this.itemCount = itemCount;
        this.layoutHelper = layoutHelper;
        this.view = view;
        this.viewType = viewType;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder only ever builds BaseViewHolder instances.
        bindHolder((BaseViewHolder) holder, position);
    }

    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        // Only the adapter's own viewType gets a holder; any other type returns null.
        if (viewType == this.viewType) {
            if (view == null) {
                return new BaseViewHolder<>(LayoutInflater.from(context).inflate(layoutId, parent, false));
            } else {
                return new BaseViewHolder<>(view);
            }
        }
        return null;
    }

    /**
     * Does nothing here; a subclass overrides it to fill the holder for each position.
     */
    public void bindHolder(BaseViewHolder holder, int position) {

    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public int getItemCount() {
        return itemCount;

    }
}
