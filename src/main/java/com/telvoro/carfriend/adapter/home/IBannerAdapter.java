/*
 * Feeds a list of image URL strings to the banner. Each page inflates banner_shop, loads its URL
 * as a rounded, center-cropped image through GlideUtils, and gets an "n/size" label that the
 * holder hides.
 */
package com.telvoro.carfriend.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.util.GlideUtils;
import com.youth.banner.adapter.BannerAdapter;
import com.telvoro.carfriend.R;

import java.util.List;

public class IBannerAdapter extends BannerAdapter<String, IBannerAdapter.BannerViewHolder> {

    private Context context;

    public IBannerAdapter(Context context, List<String> mDatas) {
        super(mDatas);
        this.context = context;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new BannerViewHolder(LayoutInflater.from(context).inflate(R.layout.banner_shop, parent, false));
    }


    @Override
    public void onBindView(BannerViewHolder holder, String data, int position, int size) {
        GlideUtils.loadRoundedImage(context, data, holder.image);
        // position is zero-based, so the first of three pages reads "1/3".
        holder.position.setText((position + 1) + "/" + size);
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView position;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            position = itemView.findViewById(R.id.position);
            // Hidden at creation, although onBindView still fills in its text.
            position.setVisibility(View.GONE);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }
}
