/*
 * Feeds a banner with one full-size, center-cropped ImageView per item and hands image loading to
 * a caller-supplied ImageLoader. The untyped banner callbacks cast to ImageHolder and T, then
 * forward to the typed createHolder and onBindView.
 */
package com.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class IBannerAdapter<T> extends BannerAdapter {

    private ImageLoader<T> imageLoader;

    public IBannerAdapter(List<T> mDatas, ImageLoader<T> imageLoader) {
        super(mDatas);
        this.imageLoader = imageLoader;
    }

    @Override
    public Object onCreateHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ImageHolder createHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(Object holder, Object data, int position, int size) {
        // Unchecked cast, so the list given to the constructor must hold only T.
        onBindView((ImageHolder) holder, (T) data, position, size);
    }

    public void onBindView(ImageHolder holder, T data, int position, int size) {
        // With no loader set, the view is left empty.
        if (imageLoader != null)
            imageLoader.setImageLoader(data, holder.imageView);
    }

    public interface ImageLoader<T> {
        void setImageLoader(T data, ImageView imageView);
    }
}
