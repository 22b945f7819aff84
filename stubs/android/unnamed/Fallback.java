// Stand-in for the Xiaomi push SDK's host fallback entry (one server for a host, with an expiry), which is not served.
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

class Fallback {
    private final String host;
    private String server;
    private long expiresAt;
    private boolean failed;

    Fallback(String host) {
        this.host = host;
    }

    Fallback fromJson(JSONObject object) throws JSONException {
        server = object.getString("server");
        expiresAt = object.optLong("expires");
        failed = object.optBoolean("failed");
        return this;
    }

    JSONObject toJson() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("server", server);
        object.put("expires", expiresAt);
        object.put("failed", failed);
        return object;
    }

    String getServer() {
        return server;
    }

    /** Not yet expired. */
    boolean isValid() {
        return System.currentTimeMillis() < expiresAt;
    }

    boolean isFailed() {
        return failed;
    }

    /** Has a server, is not expired and has not failed. */
    boolean isAvailable() {
        return !TextUtils.isEmpty(server) && isValid() && !failed;
    }

    /** Same host and same server. */
    boolean isSameAs(Fallback other) {
        return other != null && TextUtils.equals(host, other.host) && TextUtils.equals(server, other.server);
    }

    @Override
    public String toString() {
        return host + " -> " + server + (failed ? " failed" : "") + "\n";
    }
}
