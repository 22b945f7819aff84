/*
 * Receives flow-control events for one mtop request. onPreAction writes the delay and the limited
 * flag into the context's stats. onAction hands the result to the callback thread pool as an
 * ActionRunnable, keyed by the request key's hash code.
 */
package unnamed;

import com.alibaba.wireless.security.open.middletier.fc.FCAction;
import com.alibaba.wireless.security.open.middletier.fc.IFCActionCallback;

import java.util.HashMap;

/**
 * Mtop流控回调类
 *
 */
final class MtopFcCallback implements IFCActionCallback {

    final com.taobao.tao.remotebusiness.b.MtopContext  context;
    final RequestContext       listener;
    final RequestReporter  reporter;
    final FcStats stats;

    MtopFcCallback(Session session,com.taobao.tao.remotebusiness.b.MtopContext context, RequestContext listener, RequestReporter reporter,
        FcStats stats) {
        this.context = context;
        this.listener = listener;
        this.reporter = reporter;
        this.stats = stats;
    }

    @Override
    public void onPreAction(final long delayTime, boolean limited) {
        context.stats.fcDelay = String.valueOf(delayTime);
        context.stats.fcLimited = limited;
    }

    @Override
    public void onAction(final long responseCode, final FCAction.FCMainAction fcAction, final long delayTime,
        final HashMap args) {
        // If the request has no key, this callback's own hash code is used, so its tasks still get
        // a stable key.
        int hashKey = context.requestKey != null ? context.requestKey.hashCode() : this.hashCode();
        mtopsdk.mtop.util.MtopSDKThreadPoolExecutorFactory.submitCallbackTask(hashKey, new ActionRunnable(this, responseCode, fcAction, delayTime,
            args));
    }

}
