/*
 * Adapts an OkHttp client to the downloader's connection interface. Headers and the request method
 * pile up on a Request.Builder. The first of getRequestHeaderFields or execute builds the Request
 * once and caches it. execute() stores the blocking Response, which the body, status and
 * response-header getters then read. ending() closes the body and clears both request and
 * response, so a later execute() builds a fresh request from the same builder. The nested creator
 * builds one OkHttpClient lazily and hands it to every connection it makes.
 */
package cn.dreamtobe.filedownloader;

import java.io.IOException;
import java.io.InputStream;
import java.net.ProtocolException;
import java.util.List;
import java.util.Map;

import com.liulishuo.filedownloader.connection.FileDownloadConnection;
import com.liulishuo.filedownloader.util.FileDownloadHelper;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A connection that runs its requests through {@link OkHttpClient}.
 */
@SuppressWarnings("WeakerAccess")
public class OkHttpConnection implements FileDownloadConnection {

    /**
     * Gathers headers and method until a Request is built from it; changes made while request is
     * cached are not sent until ending() clears it.
     */
    private final Request.Builder requestBuilder;
    final OkHttpClient client;

    /**
     * Built lazily and reused until ending() resets it to null.
     */
    private Request request;

    private Response response;

    OkHttpConnection(final Request.Builder requestBuilder, final OkHttpClient client) {
        this.requestBuilder = requestBuilder;
        this.client = client;
    }

    public OkHttpConnection(final String url, final OkHttpClient client) {
        this(new Request.Builder().url(url), client);
    }

    @Override
    public void addHeader(String name, String value) {
        requestBuilder.addHeader(name, value);
    }

    @Override
    public InputStream getInputStream() throws IOException {
        // Before execute() this reports IOException, while getResponseCode reports the same misuse
        // as IllegalStateException.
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
        // Building here caches the request, so headers added after this call are not sent by a
        // later execute().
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
        // The body is always null, so only methods OkHttp's builder accepts without a body can be
        // set; the method still reports true.
        requestBuilder.method(method, null);
        return true;
    }

    @Override
    public void execute() throws IOException {
        if (request == null)
            request = requestBuilder.build();
        // Synchronous call that blocks the caller's thread until the response headers arrive.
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
    public void ending() {
        // Closing the body lets OkHttp release the connection; clearing both fields lets the same
        // object be executed again.
        if (response != null) {
            final ResponseBody body = response.body();
            if (body != null) {
                body.close();
            }
        }
        request = null;
        response = null;
    }

    @Override
    public boolean dispatchAddResumeOffset(String etag, long offset) {
        // No resume header is added here; the method only reports false.
        return false;
    }

    /**
     * Connections made here share one client, which the first create() builds from any builder
     * fetched through getClientBuilder beforehand.
     */
    public static class OkHttpConnectionCreator implements FileDownloadHelper.ConnectionCreator {

        private OkHttpClient client;
        private OkHttpClient.Builder clientBuilder;

        public OkHttpClient.Builder getClientBuilder() {
            if (clientBuilder == null) {
                clientBuilder = new OkHttpClient.Builder();
            }
            return clientBuilder;
        }

        @Override
        public FileDownloadConnection create(String url) throws IOException {
            if (client == null) {
                // The null check repeats under the class lock, so threads racing on the first
                // create() build the client only once. The builder is dropped afterwards, so a
                // builder fetched later never reaches the shared client.
                synchronized (OkHttpConnectionCreator.class) {
                    if (client == null) {
                        client = clientBuilder != null ? clientBuilder.build() : new OkHttpClient();
                        clientBuilder = null;
                    }
                }
            }

            return new OkHttpConnection(url, client);
        }
    }
}
