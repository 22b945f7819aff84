/*
 * Supplies one fixed header row (layout_tbk_head) with view type 0 to a vlayout DelegateAdapter.
 * The row carries no data, so binding does nothing. MainViewHolder's constructor sets up its only
 * behavior: tapping the search view starts TbkScreenActivity for a result with request code 1000,
 * delivered to the activity passed to this adapter.
 */
package com.telvoro.carfriend.c2c.viewholder;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.cps.TbkScreenActivity;

public class TbkHeanAdapter extends DelegateAdapter.Adapter {

    private Activity activity;
    private LayoutHelper layoutHelper;


    public TbkHeanAdapter(Activity activity, LayoutHelper layoutHelper) {

        this.activity = activity;
        this.layoutHelper = layoutHelper;

    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        // The header is always exactly one row.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((MainViewHolder) holder, position);
    }


    public MainViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView, not the inflater, adds the row to parent.
        View inflate = LayoutInflater.from(activity).inflate(R.layout.layout_tbk_head, parent, false);
        return new MainViewHolder(inflate);
    }


    /**
     * Nothing to bind; the header's only state is the click listener set in the holder's
     * constructor.
     */
    public void bindViewHolder(MainViewHolder holder, int position) {

    }

    public class MainViewHolder extends RecyclerView.ViewHolder {
        private View searchView;

        public MainViewHolder(View itemView) {
            super(itemView);

            searchView = itemView.findViewById(R.id.search);
            searchView.setOnClickListener(v -> openSearch(v));

        }

        /**
         * Uses the adapter's activity, not the view's context, because startActivityForResult is
         * an Activity method and the result returns there under code 1000.
         */
        private void openSearch(View view) {
            Intent intent = new Intent(activity, TbkScreenActivity.class);

            activity.startActivityForResult(intent, 1000);


        }
    }

}
