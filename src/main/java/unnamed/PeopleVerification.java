// Stand-in for the real-person (face) verification SDK, which can't run here: no check ever passes.
package unnamed;

import android.content.Context;

/**
 * Real-person verification. verifyIdentity (with a return address, or with the verify token that the
 * app's server gave for an ID card) reports a failure (the service is not available) and counts it in
 * retryCount; queryBioVerifyResult has no pending check to report.
 */
public class PeopleVerification {
    public static int retryCount;
    private static PeopleVerification instance;

    public interface VerifyCallback {
        void onSuccess(int code, String msg);

        void onFailure(int code, String msg);
    }

    public static synchronized PeopleVerification getInstance(Context context) {
        if (instance == null) {
            instance = new PeopleVerification();
        }
        return instance;
    }

    public void verifyIdentity(VerifyCallback callback, String returnUrl) {
        retryCount++;
        callback.onFailure(-1, "实人认证服务暂不可用");
    }

    public void verifyIdentity(String verifyToken, VerifyCallback callback) {
        verifyIdentity(callback, null);
    }

    public void queryBioVerifyResult(VerifyCallback callback, String returnUrl) {
    }

    public void release() {
        instance = null;
    }
}
