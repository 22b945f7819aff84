/*
 * Moves StatsBuffer.pending into a copy under its lock, then flushes the copy outside the lock so
 * other threads can keep adding entries during the flush.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

class FlushPendingTask extends ServiceTasks.Task {
    final Context context;

    FlushPendingTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        ArrayList list;
        synchronized (StatsBuffer.lock) {
            list = new ArrayList(StatsBuffer.pending);
            StatsBuffer.pending.clear();
        }
        StatsBuffer.flush(context, list);
    }
}
