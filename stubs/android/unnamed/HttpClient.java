// Stand-in for the okhttp request wrapper's client, which is not served: runs a request on an OkHttpClient.
package unnamed;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class HttpClient {
    private final OkHttpClient client;

    public HttpClient(OkHttpClient client) {
        this.client = client;
    }

    public Response execute(Request request) throws IOException {
        return client.newCall(request).execute();
    }
}
