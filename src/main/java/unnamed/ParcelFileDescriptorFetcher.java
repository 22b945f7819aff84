/*
 * Glide fetcher that loads a local content URI as a ParcelFileDescriptor. LocalUriFetcher calls
 * loadResource to open the data and later calls close with that same object, so openDescriptor and
 * closeResource decide how the descriptor is obtained and released.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import java.io.FileNotFoundException;
import java.io.IOException;
import com.bumptech.glide.load.data.LocalUriFetcher;

public class ParcelFileDescriptorFetcher extends LocalUriFetcher {
    @Override
    protected void close(Object data) throws IOException {
        // The cast relies on data having come from loadResource.
        closeResource((ParcelFileDescriptor) data);
    }

    @Override
    protected Object loadResource(Uri uri, ContentResolver contentResolver)
            throws FileNotFoundException {
        return openDescriptor(uri, contentResolver);
    }

    public ParcelFileDescriptorFetcher(ContentResolver contentResolver, Uri uri) {
        super(contentResolver, uri);
    }

    protected ParcelFileDescriptor openDescriptor(Uri uri, ContentResolver contentResolver)
            throws FileNotFoundException {
        AssetFileDescriptor assetFileDescriptor = contentResolver.openAssetFileDescriptor(uri, "r");
        // openAssetFileDescriptor may return null; that case becomes a FileNotFoundException
        // instead of passing null on.
        if (assetFileDescriptor == null) {
            throw new FileNotFoundException("FileDescriptor is null for: " + uri);
        }
        // Only the underlying ParcelFileDescriptor is returned, and closeResource later closes it.
        return assetFileDescriptor.getParcelFileDescriptor();
    }

    protected void closeResource(ParcelFileDescriptor data) throws IOException {
        data.close();
    }

    @NonNull
    @Override
    public Class<ParcelFileDescriptor> getDataClass() {
        return ParcelFileDescriptor.class;
    }
}
