/*
 * Gives a vlayout DelegateAdapter a single item that stays fixed on screen while the list scrolls,
 * and reports taps on it to a ClickCallback. The layout helper decides where the item sits, and
 * createMainViewHolder inflates it. bindItem wires its click to notifyClick, which forwards to the
 * callback passed to the constructor.
 */
package com.telvoro.carfriend.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.ScrollFixLayoutHelper;
import com.util.AppUtils;
import com.telvoro.carfriend.R;

public class SubAdapter extends DelegateAdapter.Adapter {
    private Context context;
    private ClickCallback clickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MainViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMainViewHolder(parent, viewType);
    }

    public SubAdapter(Context context, ClickCallback clickListener) {
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Both 20dp offsets are converted to pixels for the current screen density. For example,
        // they become 60px at density 3.0.
        ScrollFixLayoutHelper layoutHelper = new ScrollFixLayoutHelper(3, AppUtils.dp2px(context, 20), AppUtils.dp2px(context, 20));
        layoutHelper.setShowType(2);
        return layoutHelper;
    }

    public MainViewHolder createMainViewHolder(ViewGroup parent, int viewType) {
        return new MainViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_sub, parent, false));
    }

    public void bindItem(MainViewHolder inHolder, int position) {
        // The listener is set again on every bind. The method reference reads the callback at
        // click time, and a null callback makes the tap do nothing.
        inHolder.itemView.setOnClickListener(this::notifyClick);
    }

    private void notifyClick(View view) {
        if (null != clickListener) {
            clickListener.onClick();
        }
    }

    @Override
    public int getItemCount() {
        // There is always exactly one item, so bindItem only ever receives position 0.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Every item reports view type 100, and onCreateViewHolder ignores viewType anyway.
        return 100;
    }

    /**
     * The host implements this to react to a tap on the fixed item. It takes no arguments because
     * there is only one item.
     */
    public interface ClickCallback {
        void onClick();
    }


    public class MainViewHolder extends RecyclerView.ViewHolder {

        public volatile int sLiveHolders = 0;
        public int mRefCount = 0;
        @Override
        protected void finalize() throws Throwable {
            sLiveHolders--;
            super.finalize();
        }
        public MainViewHolder(View itemView) {
            super(itemView);

            mRefCount++;

            sLiveHolders++;
        }
    }
}
