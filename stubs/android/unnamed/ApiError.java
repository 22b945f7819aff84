// Stand-in for RxEasyHttp's ApiException (one exception under the names the app uses:
// ApiError <- HttpError <- RequestException <- ApiException): a failed request's code and message.
package unnamed;

public class ApiError extends Exception {
    private final int code;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
