// Stand-in for iielse ImageWatcherHelper under its scrambled names: do__3 with, do__4 long-press listener, do__5/do__6 show, do__7 back.
package byc.imagewatcher;

import android.app.Activity;


public class WatcherHelper extends BaseImageWatcherHelper {
    private WatcherHelper(Activity activity, ImageWatcher.Loader loader) {
        super(activity, loader);
    }

    public static WatcherHelper with(Activity activity, ImageWatcher.Loader loader) {
        return new WatcherHelper(activity, loader);
    }

    /** Host that hands out its watcher (scrambled Provider). */
    public interface HelperProvider {
        WatcherHelper getImageWatcher();
    }
}
