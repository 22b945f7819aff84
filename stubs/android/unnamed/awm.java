// Stand-in for RxEasyHttp's ApiException under the name awm (see ApiError).
package unnamed;

public class awm extends RequestException {
    public awm(int code, String message) {
        super(code, message);
    }
}
