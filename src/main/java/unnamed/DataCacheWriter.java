/*
 * Wraps an encoder, a piece of data and its options as a disk-cache writer, so the cache can have
 * a file written without knowing the data type; write passes the target file to the encoder and
 * returns the encoder's success flag.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.File;
import com.bumptech.glide.load.engine.cache.DiskCache;

class DataCacheWriter<DataType> implements DiskCache.Writer {
    private final com.bumptech.glide.load.Encoder<DataType> encoder;
    private final DataType data;
    private final com.bumptech.glide.load.Options options;

    DataCacheWriter(com.bumptech.glide.load.Encoder<DataType> encoder, DataType data,
                    com.bumptech.glide.load.Options options) {
        this.encoder = encoder;
        this.data = data;
        this.options = options;
    }

    @Override
    public boolean write(@NonNull File diskCacheFile) {
        return this.encoder.encode(this.data, diskCacheFile, this.options);
    }
}
