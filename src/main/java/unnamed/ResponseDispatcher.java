package unnamed;

final class ResponseDispatcher implements Runnable {
    private RequestContext owner;
    private com.taobao.tao.remotebusiness.b.e response;

    ResponseDispatcher(RequestContext owner, com.taobao.tao.remotebusiness.b.e response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public final void run() {
        // 记录时间
        response.g.startTime = System.currentTimeMillis();
        // Start time and request id are set before the reset and the callbacks, so listeners see
        // them filled in.
        response.g.requestId = owner.network.nextRequestId();

        // 重置状态
        owner.state.reset();

        // 回调
        TaskListener listener = owner.state.getConfig().listener;
        if (listener != null) {
            listener.onSuccess(null, response);
        }

        // This dispatch runs even when the listener is null.
        CallbackDispatcher.dispatch(listener, response);
    }

}
