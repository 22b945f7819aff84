// Stand-in for the Xiaomi push SDK's connection statistics manager, which is not served: packets are queued here and never uploaded.
package unnamed;

import java.util.ArrayDeque;

final class ConnectionManager {
    private static final ConnectionManager INSTANCE = new ConnectionManager();
    private static final ErrorTracker ERROR_TRACKER = new ErrorTracker();
    private static final int KEPT = 100;

    private final ArrayDeque<StatsPacket> pending = new ArrayDeque<StatsPacket>();

    static ConnectionManager getInstance() {
        return INSTANCE;
    }

    static ErrorTracker getErrorTracker() {
        return ERROR_TRACKER;
    }

    StatsPacket newStatsPacket() {
        return new StatsPacket();
    }

    /** Queues the packet, dropping the oldest beyond the last 100. */
    synchronized void submit(StatsPacket packet) {
        pending.addLast(packet);
        if (pending.size() > KEPT) {
            pending.removeFirst();
        }
    }

    /** The last connection failure; there is no Xiaomi connection here, so none is recorded. */
    static final class ErrorTracker {
        private volatile Exception lastException;

        Exception getLastException() {
            return lastException;
        }
    }
}
