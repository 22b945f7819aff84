/*
 * Provides one tab-bar row (item_tbk_tb_jd) with three tabs, tb, jd and pdd, as a vlayout section
 * of view type 4. Each tab's click shows its own underline view, hides the other two with
 * INVISIBLE, then reports a number through OnTypeListener: 2 for tb, 1 for jd, 3 for pdd. The
 * selection lives only in those views' visibility, not in the adapter. bindViewHolder sets
 * nothing, so a newly created row starts from whatever the layout defines.
 */
package com.telvoro.carfriend.c2c.viewholder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.telvoro.carfriend.R;

public class TbkTbJdAdapter extends DelegateAdapter.Adapter {


    private Activity activity;
    private LayoutHelper layoutHelper;

    /**
     * Read at click time, so setting it after the row exists still works; with none set, taps only
     * move the underline.
     */
    private OnTypeListener typeListener;

    public TbkTbJdAdapter(Activity activity, LayoutHelper layoutHelper) {

        this.activity = activity;
        this.layoutHelper = layoutHelper;

    }

    public void setOnTypeListener(OnTypeListener typeListener) {
        this.typeListener = typeListener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
        return 4;
    }

    @Override
    public int getItemCount() {
        // The tab bar is always exactly one row.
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
        View inflate = LayoutInflater.from(activity).inflate(R.layout.item_tbk_tb_jd, parent, false);

        return new MainViewHolder(inflate);
    }


    /**
     * No per-bind work; all behavior is set up in MainViewHolder's constructor.
     */
    public void bindViewHolder(MainViewHolder holder, int position) {


    }

    public class MainViewHolder extends RecyclerView.ViewHolder {

        private TextView tbLine;
        private TextView jdLine;
        private TextView pddLine;

        private LinearLayout tbLayout;
        private LinearLayout jdLayout;
        private LinearLayout pddLayout;


        public MainViewHolder(View itemView) {
            super(itemView);

            tbLine = itemView.findViewById(R.id.tb_line);
            jdLine = itemView.findViewById(R.id.jd_line);
            pddLine = itemView.findViewById(R.id.pdd_line);

            tbLayout = itemView.findViewById(R.id.tb);
            tbLayout.setOnClickListener(v -> onTbClick(v));
            jdLayout = itemView.findViewById(R.id.jd);
            jdLayout.setOnClickListener(v -> onJdClick(v));
            pddLayout = itemView.findViewById(R.id.pdd);
            pddLayout.setOnClickListener(v -> onPddClick(v));


        }

        private void onTbClick(View view) {

            // INVISIBLE rather than GONE keeps the hidden underlines' space in the layout.
            tbLine.setVisibility(View.VISIBLE);
            jdLine.setVisibility(View.INVISIBLE);
            pddLine.setVisibility(View.INVISIBLE);
            if (typeListener != null) {
                // The numbers match TbkGoodsViewHolder's platform_type switch, where 1 selects the
                // jd badge and 3 the pdd badge.
                typeListener.onType(2);
            }
        }

        private void onJdClick(View view) {

            tbLine.setVisibility(View.INVISIBLE);
            jdLine.setVisibility(View.VISIBLE);
            pddLine.setVisibility(View.INVISIBLE);
            if (typeListener != null) {
                typeListener.onType(1);
            }
        }

        private void onPddClick(View view) {

            tbLine.setVisibility(View.INVISIBLE);
            jdLine.setVisibility(View.INVISIBLE);
            pddLine.setVisibility(View.VISIBLE);
            if (typeListener != null) {
                typeListener.onType(3);
            }
        }
    }


    public interface OnTypeListener {
        /**
         * type is 1, 2 or 3, one value per tab.
         */
        void onType(int type);
    }

}
