/*
 * Turns network-layer callbacks into results for the business side. Success, error and
 * cancellation all go through dispatchResult. It stores the data on the request context and posts
 * a ResultDispatchTask to the request's result thread pool. Errors and cancellations first build a
 * response of their own that carries a fixed code and the original request.
 */
package unnamed;

import androidx.annotation.NonNull;

/**
 * 将network的回调转到业务方。
 * onSuccess/onError/onCancelled 的结果都经这个类派发。
 * request 可能为空。
 */
public final class NetworkCallbackAdapter implements ResponseCallback {
    final com.taobao.tao.remotebusiness.b.MtopContext request;
    public RequestListeners.Adapter listener;
    TaskListener callback;

    /**
     * A null request is accepted here and leaves listener and callback null. The callback is taken
     * only when the request has state. The listener is kept only when the request's listener is an
     * Adapter.
     */
    public NetworkCallbackAdapter(@NonNull com.taobao.tao.remotebusiness.b.MtopContext request) {
        this.request = request;
        if (request != null) {
            if (request.state != null) {
                this.callback = request.state.getConfig().listener;
            }
            RequestListener strategy = request.listener;
            if (strategy instanceof RequestListeners.Adapter) {
                this.listener = (RequestListeners.Adapter) strategy;
            }
        }
    }

    /**
     * Status and data are written to the request before the task is posted, so both are already
     * set when the task is queued. The request key's hash code is passed to post together with the
     * thread pool.
     */
    private void dispatchResult(final mtopsdk.network.domain.Response result, Object data, boolean success) {
        request.stats.status = request.stats.currentStatus();
        request.result.data = data;
        ResultDispatchTask task = new ResultDispatchTask(this, success, result, data);
        CallbackDispatcher.post(request.result.threadPool, task, request.requestKey.hashCode());
    }

    @Override
    public final void onError(Response response, Exception error) {
        mtopsdk.network.domain.Response result = new mtopsdk.network.domain.Response.Builder()
                .request(response.getRequest())
                .code(-7) // 异常
                .message(error.getMessage())
                .build();

        dispatchResult(result, result.request.reqContext, false);
    }

    @Override
    public final void onSuccess(Response response, mtopsdk.network.domain.Response result) {
        dispatchResult(result, result.request.reqContext, true);
    }

    @Override
    public final void onCancelled(Response response) {
        mtopsdk.network.domain.Response result = new mtopsdk.network.domain.Response.Builder()
                .request(response.getRequest())
                .code(-8) // 取消
                .build();

        dispatchResult(result, result.request.reqContext, false);
    }

}
