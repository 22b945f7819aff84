// Stand-in for RxEasyHttp's request under the name HttpGetRequest: the app's request names form one chain of
// subclasses of com.zhouyou.http.request.BaseRequest, which holds the implementation; HttpRequest is the last.
package unnamed;

public class HttpGetRequest extends GetRequest {
    HttpGetRequest(String method, String url) {
        super(method, url);
    }
}
