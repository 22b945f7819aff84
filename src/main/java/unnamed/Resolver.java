package unnamed;

import java.io.IOException;

import javax.annotation.Nullable;

public interface Resolver {

    /**
     * Returns null for every request, so callers must handle a null response.
     */
    Resolver NULL_RESOLVER = new Resolver() {
        @Override
        public Response2 resolve(@Nullable final Request3 request,final Context2 context) {
            return null;
        }
    };

    @Nullable
    Response2 resolve(@Nullable final Request3 request,final Context2 context) throws IOException;
}
