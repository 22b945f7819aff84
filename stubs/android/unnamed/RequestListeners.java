// Stand-in for the mtop SDK's listener holder, which is not served: Adapter is a listener that ignores what it is told.
package unnamed;

public final class RequestListeners {
    public static class Adapter implements RequestListener {
        @Override
        public void onFinished(com.taobao.tao.remotebusiness.b.MtopContext response) {
        }
    }
}
