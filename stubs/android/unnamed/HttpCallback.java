// Stand-in for RxEasyHttp's SimpleCallBack under the name the app uses, with the other names of its
// methods: each default hands on to the next, so whichever one a caller overrides is the one called.
package unnamed;

import com.zhouyou.http.callback.SimpleCallBack;

public class HttpCallback<T> extends SimpleCallBack<T> {

    @Override
    public void onSuccess(T t) {
        do__5(t);
    }

    public void do__5(T t) {
    }

    @Override
    public void onError(ApiException e) {
        onError((awm) e);
    }

    public void onError(awm e) {
        onError((RequestException) e);
    }

    public void onError(RequestException e) {
        onError((HttpError) e);
    }

    public void onError(HttpError e) {
        onError((ApiError) e);
    }

    public void onError(ApiError e) {
        do__4((ApiException) e);
    }

    public void do__4(ApiException e) {
        do__4((awm) e);
    }

    public void do__4(awm e) {
        onFailure((ApiException) e);
    }

    public void onFailure(ApiException e) {
    }
}
