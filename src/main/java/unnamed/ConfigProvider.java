/*
 * Keeps one config provider per package name, created lazily as an AssetConfigProvider and shared
 * by every caller of get under a lock.
 */
package unnamed;

import android.content.Context;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public abstract class ConfigProvider {
    private static final Map<String,ConfigProvider> providers = new HashMap<>();
    private static final Object providersLock = new Object();

    public static ConfigProvider get(Context context){
        Context ctx = context;
        // The application context is preferred, so the cached provider holds it rather than the
        // caller's context; if it is null, the given context is used.
        Context appCtx = ctx.getApplicationContext();
        if(appCtx != null) {
            ctx = appCtx;
        }
        synchronized (providersLock){
            ConfigProvider provider = providers.get(ctx.getPackageName());
            if(provider == null){
                provider = new AssetConfigProvider(ctx);
                providers.put(ctx.getPackageName(), provider);
            }
            return provider;
        }
    }

    public abstract String getValue(String path);

    public abstract void setSource(InputStream stream);
}
