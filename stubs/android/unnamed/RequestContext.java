// Stand-in for the mtop SDK's request context, which is not served: the network side (request ids) and the request's state and config.
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public class RequestContext {
    public final Network network = new Network();
    public final State state = new State();

    public static final class Network {
        private final AtomicInteger lastId = new AtomicInteger();

        public String nextRequestId() {
            return String.valueOf(lastId.incrementAndGet());
        }
    }

    public static final class State {
        private Config config = new Config();

        public Config getConfig() {
            return config;
        }

        /** Starts over with a fresh config that keeps the listener. */
        public void reset() {
            Config fresh = new Config();
            fresh.listener = config.listener;
            config = fresh;
        }
    }

    public static final class Config {
        public TaskListener listener;
    }
}
