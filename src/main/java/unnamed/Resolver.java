/*
 * Declares a callback that may build a follow-up HTTP request from a route and response, plus a
 * constant that always declines.
 */
package unnamed;

import java.io.IOException;

import javax.annotation.Nullable;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public interface Resolver {

    /**
     * Shared no-op implementation that ignores both arguments and returns null.
     */
    Resolver NULL_RESOLVER = new Resolver() {
        @Override
        public Request resolve(@Nullable final Route request,final Response context) {
            return null;
        }
    };

    @Nullable
    Request resolve(@Nullable final Route request,final Response context) throws IOException;
}
