/*
 * Stamps a response with a start time and a fresh request id, then resets the owner's state. It
 * then notifies the configured listener directly, and also hands the listener to
 * CallbackDispatcher.dispatch even when it is null.
 */
package unnamed;

final class ResponseDispatcher implements Runnable {
    private RequestContext owner;
    private com.taobao.tao.remotebusiness.b.MtopContext response;

    ResponseDispatcher(RequestContext owner, com.taobao.tao.remotebusiness.b.MtopContext response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public final void run() {
        // 记录时间
        response.stats.startTime = System.currentTimeMillis();
        response.stats.requestId = owner.network.nextRequestId();

        // 重置状态
        owner.state.reset();

        // 回调
        TaskListener listener = owner.state.getConfig().listener;
        if (listener != null) {
            listener.onSuccess(null, response);
        }

        CallbackDispatcher.dispatch(listener, response);
    }

}
