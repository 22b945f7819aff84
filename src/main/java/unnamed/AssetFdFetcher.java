/*
 * Opens an asset as a ParcelFileDescriptor and later closes it, filling in the two hooks of
 * Glide's AssetPathFetcher. The base fetcher gets the manager and path from the constructor, uses
 * loadResource to produce the data, and uses close to release it. The hooks forward to
 * openFileDescriptor and closeDescriptor, so a subclass can change either step.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import java.io.IOException;
import com.bumptech.glide.load.data.AssetPathFetcher;

/**
 * Loads an {@link android.os.ParcelFileDescriptor} from an
 * {@link android.content.res.AssetManager}.
 */
public class AssetFdFetcher extends AssetPathFetcher {
    @Override
    protected Object loadResource(AssetManager assetManager, String path) throws IOException {
        return openFileDescriptor(assetManager, path);
    }
    @Override
    protected void close(Object data) throws IOException {
        // The cast holds because loadResource hands out only what openFileDescriptor returns,
        // which is a ParcelFileDescriptor.
        closeDescriptor((ParcelFileDescriptor) data);
    }

    public AssetFdFetcher(AssetManager assetManager, String assetPath) {
        super(assetManager, assetPath);
    }

    /**
     * Returns an opened {@link android.os.ParcelFileDescriptor}.
     */
    protected ParcelFileDescriptor openFileDescriptor(AssetManager assetManager, String path)
            throws IOException {
        // openFd only works for assets stored uncompressed in the package; otherwise it throws an
        // IOException, which reaches the caller unchanged.
        AssetFileDescriptor assetFd = assetManager.openFd(path);
        return assetFd.getParcelFileDescriptor();
    }

    /**
     * Closes the descriptor.
     *
     * @param data The descriptor to close.
     */
    protected void closeDescriptor(ParcelFileDescriptor data) throws IOException {
        data.close();
    }

    @NonNull
    @Override
    public Class<ParcelFileDescriptor> getDataClass() {
        // Tells Glide the type this fetcher produces, so it must match what openFileDescriptor
        // returns.
        return ParcelFileDescriptor.class;
    }

}
