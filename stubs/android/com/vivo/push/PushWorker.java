// Stand-in for vivo push's worker: runs a task off the main thread.
package com.vivo.push;

public class PushWorker {
    public static void execute(Runnable task) {
        new Thread(task).start();
    }
}
