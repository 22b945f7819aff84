// Stand-in for the mtop SDK's flow-control action task, which is not served: records and reports one flow-control action.
package unnamed;

import com.alibaba.wireless.security.open.middletier.fc.FCAction;

import java.util.HashMap;

final class ActionRunnable implements Runnable {
    private final MtopFcCallback callback;
    private final long responseCode;
    private final FCAction.FCMainAction action;
    private final long delayTime;

    ActionRunnable(MtopFcCallback callback, long responseCode, FCAction.FCMainAction action, long delayTime, HashMap args) {
        this.callback = callback;
        this.responseCode = responseCode;
        this.action = action;
        this.delayTime = delayTime;
    }

    @Override
    public void run() {
        callback.stats.record(responseCode, delayTime);
        callback.reporter.report(callback.context, responseCode, action);
    }
}
