// Stand-in for the mtop SDK's result task, which is not served: gives the finished request to the business listener as success or error.
package unnamed;

final class ResultDispatchTask implements Runnable {
    private final NetworkCallbackAdapter adapter;
    private final boolean success;

    ResultDispatchTask(NetworkCallbackAdapter adapter, boolean success, mtopsdk.network.domain.Response result, Object data) {
        this.adapter = adapter;
        this.success = success;
    }

    @Override
    public void run() {
        TaskListener listener = adapter.callback;
        if (listener == null) {
            return;
        }
        if (success) {
            listener.onSuccess(null, adapter.request);
        } else {
            listener.onError(null, adapter.request);
        }
    }
}
