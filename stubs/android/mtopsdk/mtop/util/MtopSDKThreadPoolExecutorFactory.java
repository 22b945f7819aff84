// Stand-in for the mtop SDK's keyed callback pool, which is not served: tasks with the same key run in order on one of a few single-thread executors.
package mtopsdk.mtop.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MtopSDKThreadPoolExecutorFactory {
    private static final ExecutorService[] POOLS = new ExecutorService[4];

    static {
        for (int i = 0; i < POOLS.length; i++) {
            POOLS[i] = Executors.newSingleThreadExecutor();
        }
    }

    public static void submitCallbackTask(int key, Runnable task) {
        POOLS[Math.abs(key % POOLS.length)].submit(task);
    }
}
