// Stand-in for the mtop SDK's request reporter, which is not served: there is no stats server here, so reports go to the log only.
package unnamed;

import android.util.Log;

final class RequestReporter {
    void report(com.taobao.tao.remotebusiness.b.MtopContext request, long responseCode, Object action) {
        Log.i("mtopsdk.Mtop", "flow control " + action + " code " + responseCode + " " + request.stats.currentStatus());
    }
}
