// Stand-in for the okhttp request wrapper's request, which is not served: what to send, where, and how the reply is taken.
package unnamed;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ApiRequest {
    /** 0 send and parse, 1 download to a file, 2 upload with progress. */
    int requestType;
    /** 0 GET, 1 POST, 2 PUT, 3 DELETE, 4 HEAD, 5 PATCH. */
    int method;
    String url;
    ResponseType responseType = ResponseType.STRING;
    RequestBody requestBody;
    RequestBody uploadBody;
    ProgressListener uploadProgressListener;
    Headers headers;
    String userAgent;
    String dirPath;
    String fileName;
    HttpClient client = new HttpClient(new OkHttpClient());
    RequestCall call;

    public int getRequestType() {
        return requestType;
    }

    public int getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public ResponseType getResponseType() {
        return responseType;
    }

    public RequestBody getRequestBody() {
        return requestBody;
    }

    public RequestBody getUploadBody() {
        return uploadBody;
    }

    public ProgressListener getUploadProgressListener() {
        return uploadProgressListener;
    }

    public Headers getHeaders() {
        return headers;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getDirPath() {
        return dirPath;
    }

    public String getFileName() {
        return fileName;
    }

    public HttpClient getClient() {
        return client;
    }

    public void setCall(RequestCall call) {
        this.call = call;
    }

    /** Reads the body as a string. */
    public ApiResponse<String> parseResponse(Response response) throws IOException {
        return new ApiResponse<>(response.body().string());
    }
}
