package unnamed;

import androidx.annotation.Nullable;
import com.bumptech.glide.load.data.DataFetcher;

interface Request {
    void clear();

    boolean isRunning();
    /**
     * A callback interface that a request can use to notify the consumer when a resource is loaded or
     * when the load fails.
     */
    interface RequestListener {

        /**
         * Called when the request is cleared.
         */
        void onCleared();

        void onResourceReady(com.bumptech.glide.load.Key key, @Nullable Object resource, DataFetcher<?> target,
                com.bumptech.glide.load.DataSource dataSource, com.bumptech.glide.load.Key fallbackKey);

        /**
         * Reports a failed load with its key, the target and the data source it came from.
         */
        void onException(com.bumptech.glide.load.Key key, Exception e, DataFetcher<?> target, com.bumptech.glide.load.DataSource dataSource);

    }
}
