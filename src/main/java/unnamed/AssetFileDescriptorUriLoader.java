/*
 * Opens a content URI as a read-only AssetFileDescriptor for Glide's LocalUriFetcher, which
 * obtains data through loadResource and releases it through close. loadResource hands off to
 * openAssetFileDescriptor, which turns a null result from the ContentResolver into
 * FileNotFoundException. The Object overload of close casts its argument and forwards it to the
 * typed overload.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.FileNotFoundException;
import java.io.IOException;
import com.bumptech.glide.load.data.LocalUriFetcher;

public final class AssetFileDescriptorUriLoader extends LocalUriFetcher {
    @Override
    protected void close(Object data) throws IOException {
        // The cast succeeds for anything loadResource returns, since that method only yields
        // AssetFileDescriptor instances.
        close((AssetFileDescriptor) data);
    }

    @Override
    protected Object loadResource(Uri uri, ContentResolver cr) throws FileNotFoundException {
        return openAssetFileDescriptor(uri, cr);
    }

    public AssetFileDescriptorUriLoader(ContentResolver contentResolver, Uri uri) {
        super(contentResolver, uri);
    }

    protected AssetFileDescriptor openAssetFileDescriptor(Uri uri, ContentResolver cr) throws FileNotFoundException {
        AssetFileDescriptor opened = cr.openAssetFileDescriptor(uri, "r");
        if (opened != null) {
            return opened;
        }
        // A null descriptor is reported as an exception, so callers never receive null data.
        throw new FileNotFoundException("FileDescriptor is null for: " + uri);
    }

    protected void close(AssetFileDescriptor assetFileDescriptor) throws IOException {
        assetFileDescriptor.close();
    }

    @Override
    @NonNull
    public Class<AssetFileDescriptor> getDataClass() {
        // Tells Glide which type this fetcher produces.
        return AssetFileDescriptor.class;
    }
}
