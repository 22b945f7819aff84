// Stand-in for RxEasyHttp's ApiException under the name HttpError (see ApiError).
package unnamed;

public class HttpError extends ApiError {
    public HttpError(int code, String message) {
        super(code, message);
    }
}
