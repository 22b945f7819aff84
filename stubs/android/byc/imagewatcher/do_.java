// Stand-in for iielse ImageWatcherHelper under its scrambled names: do__3 with, do__4 long-press listener, do__5/do__6 show, do__7 back.
package byc.imagewatcher;

import android.app.Activity;
import android.net.Uri;
import android.util.SparseArray;
import android.widget.ImageView;

import java.util.List;

public class do_ extends ImageWatcher2 {
    private do_(Activity activity, ImageWatcher.try_ loader) {
        super(activity, loader);
    }

    public static do_ do__3(Activity activity, ImageWatcher.try_ loader) {
        return new do_(activity, loader);
    }

    public do_ do__4(ImageWatcher.OnPictureLongPressListener listener) {
        setOnPictureLongPressListener(listener);
        return this;
    }

    public void do__5(ImageView clicked, SparseArray<ImageView> group, List<Uri> uris) {
        show(clicked, group, uris);
    }

    public void do__6(List<Uri> uris, int position) {
        show(uris, position);
    }

    public boolean do__7() {
        return handleBackPressed();
    }

    /** Host that hands out its watcher (scrambled Provider). */
    public interface do__2 {
        do_ do__4();
    }
}
