// Stand-in for RxEasyHttp's ApiException under the name ApiException (see ApiError).
package unnamed;

public class ApiException extends RequestException {
    public ApiException(int code, String message) {
        super(code, message);
    }
}
