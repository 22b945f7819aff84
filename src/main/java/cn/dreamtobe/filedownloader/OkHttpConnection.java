package cn.dreamtobe.filedownloader;

import java.io.IOException;
import java.io.InputStream;
import java.net.ProtocolException;
import java.util.List;
import java.util.Map;

import unnamed.Connection;
import unnamed.ConnectionFactory;
import unnamed.Context2;
import unnamed.HttpClient;
import unnamed.Response2;
import unnamed.ResponseBody;

/**
 * A connection that runs its requests through {@link HttpClient}.
 */
@SuppressWarnings("WeakerAccess")
public class OkHttpConnection implements Connection {

    private final Response2.Builder requestBuilder;
    final HttpClient client;

    private Response2 request;

    private Context2 response;

    OkHttpConnection(final Response2.Builder requestBuilder, final HttpClient client) {
        this.requestBuilder = requestBuilder;
        this.client = client;
    }

    public OkHttpConnection(final String url, final HttpClient client) {
        this(new Response2.Builder().url(url), client);
    }

    @Override
    public void addHeader(String name, String value) {
        requestBuilder.addHeader(name, value);
    }

    @Override
    public InputStream getInputStream() throws IOException {
        if (response == null) {
            throw new IOException("Please invoke #execute first!");
        }

        final ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("No body found on response!");
        }

        return body.byteStream();
    }

    @Override
    public Map<String, List<String>> getRequestHeaderFields() {
        if (request == null) {
            request = requestBuilder.build();
        }
        return request.headers().toMultimap();
    }

    @Override
    public Map<String, List<String>> getResponseHeaderFields() {
        return response == null ? null : response.headers().toMultimap();
    }

    @Override
    public String getResponseHeaderField(String name) {
        return response == null ? null : response.header(name);
    }

    @Override
    public boolean setRequestMethod(String method) throws ProtocolException {
        requestBuilder.method(method, null);
        return true;
    }

    @Override
    public void execute2() throws IOException {
        if (request == null)
            request = requestBuilder.build();
        response = client.newCall(request).execute();
    }

    @Override
    public int getResponseCode() throws IOException {
        if (response == null) {
            throw new IllegalStateException("Please invoke #execute first!");
        }
        return response.code();
    }

    @Override
    public void releaseConnection() {
        request = null;
        response = null;
    }

    @Override
    public boolean isRangeSupported(String url, long fileLength) {
        return false;
    }

    public static class OkHttpConnectionCreator implements ConnectionFactory.Creator {

        private HttpClient client;
        private HttpClient.Builder clientBuilder;

        public HttpClient.Builder getClientBuilder() {
            if (clientBuilder == null) {
                clientBuilder = new HttpClient.Builder();
            }
            return clientBuilder;
        }

        @Override
        public Connection create(String url) throws IOException {
            if (client == null) {
                synchronized (OkHttpConnectionCreator.class) {
                    if (client == null) {
                        client = clientBuilder != null ? clientBuilder.build() : new HttpClient();
                        clientBuilder = null;
                    }
                }
            }

            return new OkHttpConnection(url, client);
        }
    }
}
