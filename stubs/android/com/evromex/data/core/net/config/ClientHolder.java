// Stand-in for the evromex data-report module's client holder, which is not served: one shared client.
package com.evromex.data.core.net.config;

import com.evromex.http.client.AsyncHttpClient;

public class ClientHolder {
    private static final ClientHolder INSTANCE = new ClientHolder();
    private final AsyncHttpClient client = new AsyncHttpClient();

    public static ClientHolder getInstance() {
        return INSTANCE;
    }

    public AsyncHttpClient getClient() {
        return client;
    }
}
