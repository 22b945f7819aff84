/*
 * Holds one process-wide set of credential strings, created lazily through a holder class. Callers
 * fill it with init and setEndpoint, then call verify with a Context, which stores the
 * PackageVerifier result in the verified flag.
 */
package unnamed;

import android.content.Context;

public class AppCredentials {
    private String packageName;
    private String token;
    private String signature;
    private String endpoint;

    private boolean  verified = false;

    private AppCredentials() {}

    public static final AppCredentials getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void init(String packageName, String token, String signature) {
        this.packageName = packageName;
        this.token = token;
        this.signature = signature;
    }

    public boolean verify(Context context) {
        return verified = new PackageVerifier().verify(context, getSignature());
    }

    private String getSignature() {
        return token;
    }

    public String getToken() {
        return token;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    /**
     * The JVM creates INSTANCE only when getInstance first touches this class, and class
     * initialization is thread-safe.
     */
    static class InstanceHolder {
        private static final AppCredentials INSTANCE = new AppCredentials();
    }
}
