// Stand-in for the mtop SDK's callback dispatcher, which is not served: runs callbacks on the given pool or the keyed default pool, and tells a response's listener it is finished.
package unnamed;

import java.util.concurrent.ExecutorService;

final class CallbackDispatcher {
    static void post(ExecutorService threadPool, Runnable task, int key) {
        if (threadPool != null) {
            threadPool.submit(task);
        } else {
            mtopsdk.mtop.util.MtopSDKThreadPoolExecutorFactory.submitCallbackTask(key, task);
        }
    }

    static void dispatch(TaskListener listener, com.taobao.tao.remotebusiness.b.MtopContext response) {
        if (response.listener != null) {
            response.listener.onFinished(response);
        }
    }
}
