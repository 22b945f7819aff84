// Stand-in for RxEasyHttp's SimpleCallBack under the name awi (see HttpCallback).
package unnamed;

public class awi<T> extends HttpCallback<T> {
}
