/*
 * Holds a single lazily created instance and looks up resource ids by name and type in the calling
 * context's package.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.AssetManager;

import com.meizu.cloud.pushinternal.DebugLogger;

public class ResourceReader {
    private AssetManager assetManager;
    private static ResourceReader instance;

    private ResourceReader(Context context) {
        initAssets(context);
    }

    public static ResourceReader getInstance(Context context) {
        // The check and the creation are not synchronized, and the first caller's context supplies
        // the stored AssetManager.
        if (instance == null) {
            instance = new ResourceReader(context);
        }
        return instance;
    }

    private void initAssets(Context context) {
        assetManager = context.getAssets();
    }

    public int getResourceId(final Context context, String resName, String resType) {
        DebugLogger.i("ResourceReader", "Get resource type " + resType + " " + resName);
        ApplicationInfo app = context.getApplicationInfo();
        // Uses the passed context, not the stored AssetManager. getIdentifier returns 0 when no
        // resource matches.
        return context.getResources().getIdentifier(resName, resType, app.packageName);
    }
}
