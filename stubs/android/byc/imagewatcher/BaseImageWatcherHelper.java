// Stand-in for iielse ImageWatcherHelper (readable names): shows an ImageWatcher over the activity and closes it on back.
package byc.imagewatcher;

import android.app.Activity;
import android.net.Uri;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class BaseImageWatcherHelper {
    protected final Activity activity;
    private final ImageWatcher.Loader loader;
    private ImageWatcher.OnPictureLongPressListener longPressListener;
    private ImageWatcher shown;

    BaseImageWatcherHelper(Activity activity, ImageWatcher.Loader loader) {
        this.activity = activity;
        this.loader = loader;
    }

    public BaseImageWatcherHelper setOnPictureLongPressListener(ImageWatcher.OnPictureLongPressListener listener) {
        longPressListener = listener;
        return this;
    }

    public void show(ImageView clicked, SparseArray<ImageView> group, List<Uri> uris) {
        int index = group == null ? -1 : group.indexOfValue(clicked);
        show(uris, index < 0 ? 0 : group.keyAt(index));
    }

    public void show(List<Uri> uris, int position) {
        if (uris == null || uris.isEmpty()) return;
        handleBackPressed();
        ViewGroup content = activity.findViewById(android.R.id.content);
        shown = new ImageWatcher(activity, uris, Math.max(0, Math.min(position, uris.size() - 1)), loader, longPressListener, this::handleBackPressed);
        content.addView(shown, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Closes the viewer if it is open; true when it was. */
    public boolean handleBackPressed() {
        if (shown == null) return false;
        ((ViewGroup) shown.getParent()).removeView(shown);
        shown = null;
        return true;
    }

    public interface ImageWatcherProvider {
        BaseImageWatcherHelper getImageWatcher();
    }

    public interface Provider extends ImageWatcherProvider {
    }
}
