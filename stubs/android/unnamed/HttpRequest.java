// Stand-in for RxEasyHttp's request: the one concrete request class, an instance of every name the app
// gives requests (GetRequest, HttpGetRequest, PostRequest, FormRequest, DeleteRequest).
package unnamed;

public final class HttpRequest extends DeleteRequest {
    public HttpRequest(String method, String url) {
        super(method, url);
    }
}
