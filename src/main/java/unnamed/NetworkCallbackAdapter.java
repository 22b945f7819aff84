package unnamed;

import androidx.annotation.NonNull;

/**
 * 将network的回调转到业务方。
 * onSuccess/onError/onCancelled 的结果都经这个类派发。
 * request 可能为空。
 */
public final class NetworkCallbackAdapter implements ResponseCallback {
    final com.taobao.tao.remotebusiness.b.e request;
    public RequestListeners.Adapter listener;
    TaskListener callback;

    /**
     * The callback is taken only when request.a is set. The listener is kept only when request.e
     * is an Adapter. Otherwise each stays null.
     */
    public NetworkCallbackAdapter(@NonNull com.taobao.tao.remotebusiness.b.e request) {
        this.request = request;
        if (request != null) {
            if (request.a != null) {
                this.callback = request.a.getConfig().listener;
            }
            RequestListener strategy = request.e;
            if (strategy instanceof RequestListeners.Adapter) {
                this.listener = (RequestListeners.Adapter) strategy;
            }
        }
    }

    /**
     * Status and data are written onto the request before the task is posted, so the task sees
     * them set. Posting is keyed by the hash code of request.h.
     */
    private void dispatchResult(final mtopsdk.network.domain.new_ result, Object data, boolean success) {
        request.g.status = request.g.currentStatus();
        request.d.data = data;
        ResultDispatchTask task = new ResultDispatchTask(this, success, result, data);
        CallbackDispatcher.post(request.d.threadPool, task, request.h.hashCode());
    }

    @Override
    public final void onError(Response response, Exception error) {
        // An error becomes a result with code -7 and the exception message, dispatched as a
        // failure.
        mtopsdk.network.domain.new_ result = new mtopsdk.network.domain.new_.do_()
                .do__3(response.getRequest())
                .do__4(-7) // 异常
                .do__5(error.getMessage())
                .do__9();

        dispatchResult(result, result.do__3.void__2, false);
    }

    @Override
    public final void onSuccess(Response response, mtopsdk.network.domain.new_ result) {
        dispatchResult(result, result.do__3.void__2, true);
    }

    @Override
    public final void onCancelled(Response response) {
        // Cancellation uses code -8 with no message and is dispatched as a failure, like an error.
        mtopsdk.network.domain.new_ result = new mtopsdk.network.domain.new_.do_()
                .do__3(response.getRequest())
                .do__4(-8) // 取消
                .do__9();

        dispatchResult(result, result.do__3.void__2, false);
    }

}
