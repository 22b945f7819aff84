/*
 * Shows a single header row with a back control and a rule link as a section of a vlayout
 * DelegateAdapter. The holder sets up its click listeners once, when it is created, and bind does
 * nothing. A back tap reports 2 and a rule tap reports 1 to the ActionListener set through
 * setListener; taps are dropped while no listener is set.
 */
package com.telvoro.carfriend.c2c.viewholder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.telvoro.carfriend.R;

public class TbkBackAdapter extends DelegateAdapter.Adapter {

    /**
     * May stay null. The holder checks it on each click, so setListener can be called before or
     * after the row is shown.
     */
    private ActionListener listener;
    private Activity activity;
    private LayoutHelper layoutHelper;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((MainViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public TbkBackAdapter(Activity activity, LayoutHelper layoutHelper) {
        this.activity = activity;
        this.layoutHelper = layoutHelper;
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public MainViewHolder createHolder(ViewGroup parent, int viewType) {
        // The layout is inflated with the activity's inflater, with attachToRoot false, so that
        // RecyclerView attaches the view itself.
        return new MainViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_tbk_hean_back, parent, false));
    }

    /**
     * Left empty because the row has no data, and its listeners are set once in the holder's
     * constructor.
     */
    public void bindHolder(MainViewHolder holder, final int position) {}

    @Override
    public int getItemCount() {
        // Always exactly one header row.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return itemViewType;
    }

    private static final int itemViewType = 10;

    public interface ActionListener {

        /**
         * Receives 1 for a tap on the rule text and 2 for a tap on the back image.
         */
        void onClick(int which);
    }

    public class MainViewHolder extends RecyclerView.ViewHolder {

        private ImageView backButton;
        private TextView ruleText;

        public MainViewHolder(View itemView) {
            super(itemView);

            backButton = itemView.findViewById(R.id.back);
            ruleText = itemView.findViewById(R.id.rule);

            // The method references read listener at click time, so a listener set after the row
            // was created is still used.
            backButton.setOnClickListener(this::onBackClick);
            ruleText.setOnClickListener(this::onRuleClick);

        }
        private void onBackClick(View v) {
            if (listener != null) {
                listener.onClick(2);
            }
        }

        private void onRuleClick(View v){
            if (listener != null) {
                listener.onClick(1);
            }
        }
    }
}
