// Stand-in for iielse ImageWatcher's viewer: a full-screen black pager of images loaded through a Loader, with a position label.
package byc.imagewatcher;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class ImageWatcher extends FrameLayout {
    private final ViewPager pager;
    private final TextView label;

    ImageWatcher(Context context, List<Uri> uris, int position, Loader loader, OnPictureLongPressListener longPress, Runnable close) {
        super(context);
        setBackgroundColor(Color.BLACK);
        setClickable(true);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        label = new TextView(context);
        label.setTextColor(Color.WHITE);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return uris.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int index) {
                ImageView image = new ImageView(context);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(v -> close.run());
                image.setOnLongClickListener(v -> {
                    if (longPress != null) longPress.onPictureLongPress(image, uris.get(index), index);
                    return longPress != null;
                });
                container.addView(image);
                loader.load(context, uris.get(index), new LoadCallback() {
                    @Override
                    public void onResourceReady(Drawable resource) {
                        image.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadFailed(Drawable error) {
                        image.setImageDrawable(error);
                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        image.setImageDrawable(placeholder);
                    }
                });
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int index, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                label.setText((index + 1) + "/" + uris.size());
            }
        });
        pager.setCurrentItem(position, false);
        label.setText((position + 1) + "/" + uris.size());
    }

    public int getCurrentPosition() {
        return pager.getCurrentItem();
    }

    /** Loads one image and reports to the callback (Glide-backed in the app). */
    public interface Loader {
        void load(Context context, Uri uri, LoadCallback callback);
    }

    /** Load progress: onResourceReady ready, onLoadFailed failed, onLoadStarted started. */
    public interface LoadCallback {
        void onResourceReady(Drawable resource);

        void onLoadFailed(Drawable error);

        void onLoadStarted(Drawable placeholder);
    }

    public interface OnPictureLongPressListener {
        void onPictureLongPress(ImageView view, Uri uri, int position);
    }
}
