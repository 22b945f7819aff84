/*
 * Glide asset fetcher that opens an asset path through the AssetManager as an InputStream and
 * closes that stream when Glide is done. The untyped loadResource and close overrides forward to
 * typed open and close methods, which subclasses can override.
 */
package unnamed;

import android.content.res.AssetManager;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;
import com.bumptech.glide.load.data.AssetPathFetcher;

public class AssetStreamFetcher extends AssetPathFetcher {

    @Override
    protected Object loadResource(AssetManager assetManager, String media_path) throws IOException {
        return open(assetManager, media_path);
    }

    public AssetStreamFetcher(AssetManager assetManager, String media_path) {
        super(assetManager, media_path);
    }

    @Override
    protected void close(Object arg) throws IOException {
        close((InputStream) arg);
    }

    protected InputStream open(AssetManager assetManager, String media_path) throws IOException{
        return assetManager.open(media_path);
    }

    protected void close(InputStream data) throws IOException{
        data.close();
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

}
