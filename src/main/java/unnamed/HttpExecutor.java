/*
 * Turns an ApiRequest into an OkHttp request and runs it on the request's own client. All three
 * entry points set the URL, apply headers through applyHeaders and attach a new RequestCall to the
 * request before executing. They differ in method and body: execute picks the method from a
 * numeric code, executeWithProgress always POSTs the upload body wrapped for progress, and
 * executeDownload GETs and saves the response to a file. An IOException is rethrown as
 * RequestException.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * HTTP请求执行器
 */
public final class HttpExecutor {

    public static Response execute(ApiRequest request) throws RequestException {
        try {
            Request.Builder okHttpRequestBuilder =
                    new Request.Builder().url(request.getUrl());

            applyHeaders(
                    okHttpRequestBuilder, request);

            // Codes 0 to 5 map to GET, POST, PUT, DELETE, HEAD and PATCH; any other code leaves
            // the builder at OkHttp's default GET.
            switch (request.getMethod()) {
                case 0:
                    okHttpRequestBuilder = okHttpRequestBuilder.get();
                    break;
                case 1:{
                    RequestBody requestBody = request.getRequestBody();
                    okHttpRequestBuilder = okHttpRequestBuilder.post(requestBody);
                }
                break;
                case 2:
                    okHttpRequestBuilder = okHttpRequestBuilder.put(request.getRequestBody());break;
                case 3:
                    okHttpRequestBuilder = okHttpRequestBuilder.delete(request.getRequestBody());break;
                case 4:
                    okHttpRequestBuilder = okHttpRequestBuilder.head();break;
                case 5:
                    okHttpRequestBuilder = okHttpRequestBuilder.patch(request.getRequestBody());break;
            }

            Request okHttpRequest =
                    okHttpRequestBuilder.build();

            RequestCall call = new RequestCall();
            request.setCall(call);

            return request.getClient()
                    .execute(okHttpRequest);
        } catch (IOException e) {
            throw new RequestException(e);
        }
    }

    /**
     * Process-wide fallback User-Agent for requests that set none; while it is null no fallback
     * header is added.
     */
    private static String userAgent = null;

    /**
     * Sets the User-Agent and the request's other headers on the builder. The other headers
     * replace the earlier ones, so the request's User-Agent is added again when they lack it.
     */
    public static void applyHeaders(Request.Builder okHttpRequestBuilder, ApiRequest headers) {
        String userAgent;
        if (headers.getUserAgent() != null) {
            userAgent = headers.getUserAgent();
            okHttpRequestBuilder.addHeader("User-Agent",userAgent);
        } else {
            if (HttpExecutor.userAgent != null) {
                // Copying the fallback into the request lets the check after the headers
                // replacement add it back.
                headers.setUserAgent(HttpExecutor.userAgent);
                userAgent = HttpExecutor.userAgent;
                okHttpRequestBuilder.addHeader("User-Agent",userAgent);
            }
        }

        Headers theOtherHeaders = headers.getHeaders();
        if (theOtherHeaders != null) {

            okHttpRequestBuilder.headers(theOtherHeaders);

            // For example, request headers holding only Accept with a User-Agent of agent/1 end as
            // Accept plus User-Agent agent/1; if the headers already name User-Agent, their value
            // is kept.
            if (headers.getUserAgent() != null
                    && !theOtherHeaders.names().contains("User-Agent")) {
                okHttpRequestBuilder.addHeader(
                        "User-Agent",
                        headers.getUserAgent());
            }
        }
    }

    public static Response executeWithProgress(ApiRequest request) throws RequestException {
        try {
            Request.Builder okHttpRequestBuilder =
                    new Request.Builder().url(request.getUrl());

            applyHeaders(
                    okHttpRequestBuilder, request);

            RequestBody requestBody = request.getUploadBody();
            // A null progress listener still wraps the body but posts no progress messages.
            ProgressRequestBody progressRequestBody = new ProgressRequestBody(requestBody, request.getUploadProgressListener());
            Request okHttpRequest = okHttpRequestBuilder.post(progressRequestBody).build();

            final RequestCall call = new RequestCall();
            request.setCall(call);

            return request.getClient().execute(okHttpRequest);
        } catch (IOException e) {
            throw new RequestException(e);
        }
    }

    public static Response executeDownload(ApiRequest request) throws RequestException {
        try {

            Request.Builder okHttpRequestBuilder =
                    new Request.Builder().url(request.getUrl());

            applyHeaders(
                    okHttpRequestBuilder, request);

            Request okHttpRequest =
                    okHttpRequestBuilder.get().build();

            final RequestCall call = new RequestCall();
            request.setCall(call);

            Response response = request.getClient()
                    .execute(okHttpRequest);

            // The file is written before the response is returned, so an IOException here also
            // reaches the cleanup below.
            Utils.saveFile(response, request.getDirPath(), request.getFileName());
            return response;
        } catch (IOException e) {
            try {
                // A partly written file at dirPath/fileName is removed; a failure while deleting
                // is only printed and the original error is still thrown.
                File file = new File(request.getDirPath() + File.separator + request.getFileName());
                 if (file.exists()){
                     file.delete();
                 }
            }catch (Exception fe){
                fe.printStackTrace();
            }
            throw new RequestException(e);
        }
    }
}
