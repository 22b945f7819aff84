// Stand-in for RxEasyHttp's ApiException under the name RequestException (see ApiError).
package unnamed;

public class RequestException extends HttpError {
    public RequestException(int code, String message) {
        super(code, message);
    }

    public RequestException() {
        super(0, null);
    }

    public RequestException(Throwable cause) {
        super(0, cause.getMessage());
        initCause(cause);
    }

    public RequestException(okhttp3.Response response) {
        super(response.code(), response.message());
    }
}
