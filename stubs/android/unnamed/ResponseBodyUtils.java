// Stand-in for the okhttp request wrapper's body closer, which is not served: closes a response unless the caller asked for the raw okhttp response.
package unnamed;

import okhttp3.Response;

final class ResponseBodyUtils {
    static void closeAll(Response response, ApiRequest request) {
        if (response != null && response.body() != null
                && request.getResponseType() != ResponseType.OK_HTTP_RESPONSE) {
            response.close();
        }
    }
}
