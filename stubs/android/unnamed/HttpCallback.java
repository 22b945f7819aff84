// Stand-in for RxEasyHttp's SimpleCallBack under the name the app uses, with the other names of its
// methods: each default hands on to the next, so whichever one a caller overrides is the one called.
package unnamed;

import com.zhouyou.http.callback.SimpleCallBack;

public class HttpCallback<T> extends SimpleCallBack<T> {

    @Override
    public void onSuccess(T t) {
    }

    @Override
    public void onError(ApiException e) {
        onError((RequestException) e);
    }

    public void onError(RequestException e) {
        onError((HttpError) e);
    }

    public void onError(HttpError e) {
        onError((ApiError) e);
    }

    public void onError(ApiError e) {
        onFail((ApiException) e);
    }

    public void onFail(ApiException e) {
        onFailure(e);
    }

    public void onFailure(ApiException e) {
    }
}
