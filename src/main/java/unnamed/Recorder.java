package unnamed;

/**
 * Keeps the hosts that were chosen.
 */
class Recorder {
    private static final Recorder INSTANCE = new Recorder();
    private static final int KEPT = 16;

    private final java.util.LinkedList<String> chosen = new java.util.LinkedList<String>();

    static Recorder getInstance() {
        return INSTANCE;
    }

    /** Keeps the last chosen servers, newest last. */
    synchronized void record(String server) {
        chosen.add(server);
        if (chosen.size() > KEPT) {
            chosen.removeFirst();
        }
    }
}
