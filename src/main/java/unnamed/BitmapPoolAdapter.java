/*
 * Bitmap pool that keeps nothing: returned bitmaps are recycled at once, every request allocates a
 * new bitmap, the reported maximum size is zero and trim or clear calls do nothing.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * An empty implementation of {@link BitmapPool} that does not store any bitmaps.
 */
public class BitmapPoolAdapter implements BitmapPool {
    @Override
    public void put(Bitmap bitmap) {
        // Callers must not touch a bitmap after handing it back, since it is recycled immediately.
        bitmap.recycle();
    }

    @NonNull
    @Override
    public Bitmap get(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @NonNull
    @Override
    public Bitmap getDirty(int width, int height, Bitmap.Config config) {
        return get(width, height, config);
    }

    @Override
    public long getMaxSize() {
        return 0;
    }

    @Override
    public void setSizeMultiplier(float sizeMultiplier) {
        // Do nothing.
    }

    @Override
    public void trimMemory(int level) {
    }

    @Override
    public void clearMemory() {
        // Do nothing.
    }
}
