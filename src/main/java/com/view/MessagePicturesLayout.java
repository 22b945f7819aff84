/*
 * Shows up to nine image and video thumbnails as a square grid, with a '+ n' overlay on the ninth
 * cell when there are more items. The constructor creates nine hidden cells and the overlay once.
 * setImages and setMedia post new lists to the UI thread, and layoutImages sizes, places and loads
 * the cells only after onSizeChanged has seen a width. Videos fill the first cells and images
 * follow. A click reports the video bean, or the image views keyed by image index together with
 * the full-size list.
 */
package com.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.Urls;
import com.util.GlideUtils;
import com.yuan.basemodule.R;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 消息的图片/视频展示布局
 * <p>一张图片: 固定大小的正方形</p>
 * <p>多张图片: 展示成正方形，按宽度等分</p>
 * <p>四张: 2X2；其余: 每行三张</p>
 * <p>超过九张: 第九格上显示剩余数量</p>
 */
public class MessagePicturesLayout extends FrameLayout implements View.OnClickListener {

    /**
     * One params object is shared by all cells and the overlay, so they get the same square size.
     */
    private final FrameLayout.LayoutParams itemLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    private final List<ImageView> imageViews = new ArrayList<>();
    /**
     * Keyed by image index, not cell index: with two videos first, image 0 sits in cell 2.
     */
    private final SparseArray<ImageView> loadedImageViews = new SparseArray<>();
    private final int singleImageSize;
    private final int spacing;
    private final TextView moreCountText;
    private List<Uri> thumbDataList;
    private List<Uri> dataList;
    private List<VideoUriBean> videoList;
    /**
     * False until the first onSizeChanged, so posted data is not laid out against a zero width.
     */
    private boolean sizeReady;
    private ItemClickCallback callback;

    public MessagePicturesLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        singleImageSize = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180, displayMetrics) + 0.5f);
        spacing = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, displayMetrics) + 0.5f);

        // The nine cells are reused for every data set; items beyond nine get no cell and only
        // raise the overlay count.
        for (int i = 0; i < 9; i++) {
            VideoImageView imageView = new VideoImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setVisibility(GONE);
            imageView.setOnClickListener(this);
            addView(imageView);
            imageViews.add(imageView);
        }
        moreCountText = new TextView(context);
        moreCountText.setTextColor(Color.WHITE);
        moreCountText.setTextSize(24.0f);
        moreCountText.setGravity(Gravity.CENTER);
        moreCountText.setBackgroundColor(0x66000000);
        moreCountText.setVisibility(GONE);
        addView(moreCountText);
    }

    public void setImages(List<Uri> thumbDataList, List<Uri> dataList) {
        // Posting makes the field changes and layout run on the UI thread, in order with other
        // queued view work.
        post(() -> applyImages(thumbDataList, dataList));
    }

    private void applyImages(List<Uri> thumbDataList, List<Uri> dataList) {
        this.thumbDataList = thumbDataList;
        this.dataList = dataList;
        this.videoList = null;
        if (sizeReady) {
            layoutImages();
        }
    }

    public void setMedia(List<Uri> imgList, List<Uri> thumbDataList, List<VideoUriBean> videoList) {
        post(() -> applyMedia(imgList, thumbDataList, videoList));
    }

    /**
     * Unlike applyImages, this keeps a video list, so layoutImages puts videos in the first cells.
     */
    private void applyMedia(List<Uri> thumbDataList, List<Uri> dataList, List<VideoUriBean> videoList) {
        this.thumbDataList = thumbDataList;
        this.dataList = dataList;
        this.videoList = videoList;
        if (sizeReady) {
            layoutImages();
        }
    }


    private void layoutImages() {
        List<Uri> data = thumbDataList;
        int videoSize = 0;
        if (videoList != null) {
            videoSize = videoList.size();
        }
        int dataSize = 0;
        if (data != null) {
            dataSize = data.size();
        }
        int size = dataSize + videoSize;

        if (size < 1) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        int row, col;
        // The full-size list must be non-null and at least as long as the thumbnail list, so each
        // shown image has a full-size entry.
        if (data != null && data.size() > dataList.size()) {
            throw new IllegalArgumentException("dataList.size(" + dataList.size() + ") > thumbDataList.size(" + data.size() + ")");
        }
        // Columns are 1 for one item, 2 for exactly four, and 3 otherwise; rows then follow the
        // total. For example, 5 items give 3 columns by 2 rows, and 8 items give 3 by 3.
        if (size == 1) {
            row = col = 1;
        } else {
            if (size == 4) {
                row = col = 2;
            } else {
                row = col = 3;
            }
        }
        if (size <= 6) {
            if (size > 3) {
                row = 2;
            } else {
                row = 1;
            }
        }
        // For a 1000-pixel width, 3 columns and an 18-pixel gap: (1000 - 36) / 3 = 321 pixels per
        // cell.
        int imageSize = size == 1 ? singleImageSize : (int) ((getWidth() * 1.0f - (col - 1) * spacing) / col);
        itemLayoutParams.width = imageSize;
        itemLayoutParams.height = itemLayoutParams.width;
        moreCountText.setVisibility(size > 9 ? VISIBLE : GONE);
        // Set even when hidden; 12 items show '+ 3', the items past the ninth cell.
        moreCountText.setText("+ " + (size - 9));
        moreCountText.setLayoutParams(itemLayoutParams);

        loadedImageViews.clear();
        for (int i = 0; i < imageViews.size(); i++) {
            VideoImageView imageView = (VideoImageView) imageViews.get(i);
            if (i < size) {
                imageView.setVisibility(VISIBLE);
                imageView.setLayoutParams(itemLayoutParams);
                // Cells are placed by translation: cell i goes to column i % col and row i / col,
                // each step being one cell plus one gap.
                imageView.setTranslationX((i % col) * (spacing + imageSize));
                imageView.setTranslationY((i / col) * (spacing + imageSize));
                // Returning here leaves later cells and the height update undone, so no loads
                // start for a closing activity.
                if (getContext() instanceof Activity && ((Activity) getContext()).isFinishing()) return;
                // With videos, cell i shows video i while i is below the video count, and image i
                // - videoCount after that.
                if (videoList != null && videoList.size() > 0) {
                    if (videoList.size() > i) {
                        imageView.setVideo(true);
                        imageView.setPath(videoList.get(i));
                        // Without a cover, a frame is loaded from the video URL instead; the last
                        // argument is 250 for three-column grids and 360 otherwise.
                        if (videoList.get(i).getCover() != null)
                            GlideUtils.loadRoundedImageWithPlaceholderSize(getContext(), videoList.get(i).getCover(), R.drawable.ic_default_img, imageView, col > 2 ? 250 : 360);
                        else
                            GlideUtils.loadVideoFrame(getContext(), videoList.get(i).getUrl(), imageView, 0);
                    } else {
                        if (data != null) {
                            loadedImageViews.put(i - videoList.size(), imageView);
                            imageView.setVideo(false);
                            GlideUtils.loadRoundedImageWithPlaceholderSize(getContext(), Urls.getImageUrl(data.get(i - videoList.size()).toString()), R.drawable.ic_default_img, imageView, col > 2 ? 250 : 360);
                        }
                    }
                } else {
                    loadedImageViews.put(i, imageView);
                    imageView.setVideo(false);
                    String url = data.get(i).toString();
                    // URLs on this host get a processing query with width 300; others load
                    // unchanged.
                    if (url.contains("img.photos.example")) {
                        url = url + "?x-oss-process=image/resize,w_300";
                    }
                    Glide.with(getContext())
                            .load(url)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .into(imageView);
                }
            } else {
                imageView.setVisibility(GONE);
            }
            // The overlay follows the ninth cell's position on every layout, shown or not; with 3
            // columns that is row 2, column 2.
            if (i == 8) {
                moreCountText.setTranslationX((i % col) * (spacing + imageSize));
                moreCountText.setTranslationY((i / col) * (spacing + imageSize));
            }
        }
        // For example, 2 rows of 321 pixels with an 18-pixel gap gives 660.
        getLayoutParams().height = imageSize * row + spacing * (row - 1);
    }

    @Override
    public void onClick(View v) {
        if (callback != null) {
            VideoImageView videoImageView = (VideoImageView) v;
            // Every cell is a VideoImageView, so the cast holds; the flag set during layout picks
            // which callback runs.
            if (videoImageView.isVideo()) {
                callback.onVideoClick((ImageView) v, videoImageView.getPath());
            } else {
                callback.onImagesClick((ImageView) v, loadedImageViews, dataList);
            }
        }
    }

    public void setCallback(ItemClickCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Marks the width as known and lays out any data applied so far; with none yet, the layout
        // is hidden.
        sizeReady = true;
        invalidate();
        layoutImages();
    }

    public void recycleImages() {
        // Only image cells are in the map, so video cells are not cleared; nothing happens if the
        // context is not an Activity or the activity is finishing.
        if (getContext() != null && getContext() instanceof Activity) {
            if (((Activity) getContext()).isFinishing()) {
                return;
            }
            for (int i = 0; i < loadedImageViews.size(); i++) {
                Glide.with(getContext()).clear(loadedImageViews.get(i));
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    /**
     * 图片点击后的回调接口
     */
    public interface ItemClickCallback {

        /**
         * 点击图片
         *
         * @param image           被点击的图片
         * @param loadedImageViews 按图片下标保存的图片控件
         * @param dataList        原图地址列表
         */
        void onImagesClick(ImageView image, SparseArray<ImageView> loadedImageViews, List<Uri> dataList);

        void onVideoClick(ImageView image, VideoUriBean bean);
    }

    /**
     * A null cover string gives a null cover, which layoutImages handles by loading a frame from
     * the video URL.
     */
    public static class VideoUriBean {

        Uri cover;
        Uri url;

        public VideoUriBean(String cover, String url) {
            this.cover = cover == null ? null : Uri.parse(cover);
            this.url = Uri.parse(url);
        }

        public Uri getCover() {
            return cover;
        }

        public Uri getUrl() {
            return url;
        }

        @Override
        public String toString() {
            return "VideoBean{" +
                    "videoCover=" + cover +
                    ", videoUrl=" + url +
                    '}';
        }
    }
}
