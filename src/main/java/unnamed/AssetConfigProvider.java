/*
 * Answers configuration lookups by path. The first getValue call picks a resolver once: it reads
 * from a stream source set beforehand, or else from the app's string resources. Every call then
 * normalizes the path and asks that resolver. setSource or setStreamSource must therefore run
 * before the first lookup, because later calls are ignored once a resolver exists.
 */
package unnamed;

import android.content.Context;

import java.io.InputStream;

public class AssetConfigProvider extends ConfigProvider {
    private final Object resolverLock = new Object();
    private volatile PathResolver resolver;
    private final Context appContext;
    private ConfigStreamSource streamSource;

    public AssetConfigProvider(Context appContext) {
        this.appContext = appContext;
    }

    @Override
    public String getValue(String path) {
        return getValue(path, null);
    }

    public String getValue(String path, String defaultValue){
        if(path == null){
            throw new NullPointerException("path must not be null.");
        }
        // Double-checked locking: the volatile resolver lets later calls skip the lock, and the
        // inner check stops two threads from building two resolvers.
        if(resolver == null){
            synchronized (resolverLock){
                if(resolver == null){
                    if(streamSource != null){
                        InputStream stream = streamSource.getStream();
                        resolver = new StreamConfigReader(stream);
                        // The source is closed and cleared once the reader has been built from it.
                        streamSource.close();
                        streamSource = null;
                    }else{
                        resolver = new StringResourceResolver(appContext);
                    }
                }
            }
        }
        String normalizedPath = normalizePath(path);
        return resolver.resolve(normalizedPath, defaultValue);
    }

    @Override
    public void setSource(InputStream stream) {
        ConfigStreamSource streamSource = streamSourceFrom(appContext, stream);
        setStreamSource(streamSource);
    }

    private static ConfigStreamSource streamSourceFrom(
            Context context,final InputStream stream){
        return new ConfigStreamSource(context) {
            @Override
            public InputStream openStream(Context context) {
                return stream;
            }
        };
    }

    public void setStreamSource(ConfigStreamSource streamSource) {
        this.streamSource = streamSource;
    }

    /**
     * Strips every leading slash and adds exactly one back, e.g. "//a/b" becomes "/a/b", "a"
     * becomes "/a" and "" becomes "/".
     */
    private static String normalizePath(String path){
        int start = 0;
        int length = path.length();
        if(length > 0){
            while (start < length && path.charAt(start) == '/'){
                start++;
            }
        }
        return "/" + path.substring(start);
    }
}
