// Stand-in for iielse ImageWatcherHelper.
package byc.imagewatcher;

import android.app.Activity;

public class WatcherHelper extends BaseImageWatcherHelper {
    private WatcherHelper(Activity activity, ImageWatcher.Loader loader) {
        super(activity, loader);
    }

    public static WatcherHelper with(Activity activity, ImageWatcher.Loader loader) {
        return new WatcherHelper(activity, loader);
    }

    /** Host that hands out its watcher. */
    public interface HelperProvider {
        WatcherHelper getImageWatcher();
    }
}
