// Stand-in for the mtop SDK's business request, which is not served: the request's listeners, stats, result holder and key.
package com.taobao.tao.remotebusiness.b;

import java.util.concurrent.ExecutorService;

import unnamed.RequestContext;
import unnamed.RequestListener;

public class MtopContext {
    /** The owning request's state; its config holds the business listener. */
    public RequestContext.State state;
    /** Where the result goes, and the pool that delivers it (null: keyed default pool). */
    public final Result result = new Result();
    /** The caller's listener. */
    public RequestListener listener;
    /** Timing and flow-control stats. */
    public final Stats stats = new Stats();
    /** Key of the request: requests with the same key are delivered in order. */
    public Object requestKey;

    public static final class Result {
        public Object data;
        public ExecutorService threadPool;
    }

    public static final class Stats {
        public long startTime;
        public String requestId;
        /** Flow-control delay, as decimal text. */
        public String fcDelay;
        /** Whether flow control limited the request. */
        public boolean fcLimited;
        public String status;

        public String currentStatus() {
            return "requestId=" + requestId + ",startTime=" + startTime + ",fcDelay=" + fcDelay + ",limited=" + fcLimited;
        }
    }
}
