// Stand-in for vivo push's worker (scrambled void_): runs a task off the main thread.
package com.vivo.push;

public class void_ {
    public static void if__3(Runnable task) {
        new Thread(task).start();
    }
}
