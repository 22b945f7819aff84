// Stand-in for the mtop SDK's business request (scrambled b.e), which is not served: the request's listeners, stats, result holder and key.
package com.taobao.tao.remotebusiness.b;

import java.util.concurrent.ExecutorService;

import unnamed.RequestContext;
import unnamed.RequestListener;

public class e {
    /** The owning request's state; its config holds the business listener. */
    public RequestContext.State a;
    /** Where the result goes, and the pool that delivers it (null: keyed default pool). */
    public final Result d = new Result();
    /** The caller's listener. */
    public RequestListener e;
    /** Timing and flow-control stats. */
    public final Stats g = new Stats();
    /** Key of the request: requests with the same key are delivered in order. */
    public Object h;

    public static final class Result {
        public Object data;
        public ExecutorService threadPool;
    }

    public static final class Stats {
        public long startTime;
        public String requestId;
        /** Flow-control delay, as decimal text. */
        public String i;
        /** Whether flow control limited the request. */
        public boolean j;
        public String status;

        public String currentStatus() {
            return "requestId=" + requestId + ",startTime=" + startTime + ",fcDelay=" + i + ",limited=" + j;
        }
    }
}
