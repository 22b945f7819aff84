/*
 * Shows one banner row as a section of a vlayout DelegateAdapter. The adapter renders nothing
 * itself: on bind it passes the BannerBean given at construction and the holder's two image views
 * to the caller's BannerDataSetter, which fills them. The row count is fixed at one, so the banner
 * cannot be swapped later, because the banner field is set only in the constructor.
 */
package com.telvoro.carfriend.c2c.viewholder;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.base.BaseActivity;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.bean.BannerBean;

import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

/**
 * 广告banner
 */

public class SubsidyImageAdapter extends DelegateAdapter.Adapter {
    private BaseActivity activity;
    private BannerBean banner;
    /**
     * Supplied by the caller, and the only code that puts content into the banner's image views.
     */
    private BannerDataSetter dataSetter;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((BannerViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public SubsidyImageAdapter(BaseActivity activity, BannerBean banner, BannerDataSetter dataSetter) {
        this.activity = activity;
        this.banner = banner;
        this.dataSetter = dataSetter;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A new LinearLayoutHelper is created on each call instead of being kept in a field.
        return new LinearLayoutHelper();
    }

    public BannerViewHolder createHolder(ViewGroup parent, int viewType){
        return new BannerViewHolder(parent);
    }

    public void bindHolder(@NonNull BannerViewHolder holder, final int position){
        // The holder's own setData is not called. The caller's BannerDataSetter fills both image
        // views from the banner given at construction.
        dataSetter.setData(banner, holder.imageView,holder.imageView2);
    }

    @Override
    public int getItemCount() {
        // Always one row, whatever the banner holds.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return itemViewType;
    }

    private static final int itemViewType = 3;

    class BannerViewHolder extends BaseViewHolder<com.telvoro.carfriend.c2c.bean.BannerBean> {
        /**
         * Both views come from item_subsidy_banner, which the super constructor inflates before
         * these initializers run.
         */
        ImageView imageView = (ImageView) getView(R.id.imageView);
        ImageView imageView2 = (ImageView) getView(R.id.imageView2);

        public BannerViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_subsidy_banner);
        }

        @Override
        public void setData(BannerBean data) {
            // Only stores the data in the base class. Nothing calls this from bindHolder.
            super.setData(data);
        }
    }

    /**
     * Implemented by the caller to load a banner's images into the two views of the single row.
     */
    public interface BannerDataSetter{

        void setData(BannerBean banner, ImageView imageView, ImageView imageView2);
    }

}
