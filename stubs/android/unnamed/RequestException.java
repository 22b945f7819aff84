// Stand-in for RxEasyHttp's ApiException under the name RequestException (see ApiError).
package unnamed;

public class RequestException extends HttpError {
    public RequestException(int code, String message) {
        super(code, message);
    }
}
