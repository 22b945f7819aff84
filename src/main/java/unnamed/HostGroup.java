/*
 * Holds one host name and its ordered list of fallbacks, and converts both to and from JSON under
 * the keys "host" and "fbs". Callers merge in fallbacks through update, which replaces a matching
 * entry or appends a new one. takeAvailable picks the last available entry and records its server
 * through the Recorder singleton. prune drops entries by their failed or valid state. The mutating
 * and serializing methods lock on the instance, but getHost and getFallbacks do not.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * a host group
 * a host and the fallbacks bound to it.
 */
class HostGroup {
    /**
     * Order matters: takeAvailable prefers later entries, and getFallbacks hands out this same
     * list.
     */
    private final ArrayList<Fallback> fallbacks = new ArrayList<Fallback>();

    /**
     * Stays null after the no-argument constructor until fromJson sets it.
     */
    private String host;

    public HostGroup() {
    }

    public HostGroup(String host) {
        if (TextUtils.isEmpty(host)) {
            throw new IllegalArgumentException("the host is empty");
        }
        this.host = host;
    }

    /**
     * Scans from the end, so with [a, b] both available it returns b. Returns null when the list
     * is empty or nothing is available, and records nothing in that case.
     */
    public synchronized Fallback takeAvailable() {
        Fallback result;
        for (int i = fallbacks.size() - 1; i >= 0; i--) {
            result = fallbacks.get(i);
            if (result.isAvailable()) {
                Recorder.getInstance().record(result.getServer());
                return result;
            }
        }
        return null;
    }

    public synchronized HostGroup fromJson(JSONObject object) throws JSONException {
        // The host must be assigned before the loop because each Fallback is constructed with it.
        this.host = object.getString("host");

        final JSONArray array = object.getJSONArray("fbs");

        // Parsed entries are appended after any fallbacks already present, with no duplicate
        // check.
        for (int i = 0; i < array.length(); i++) {
            final JSONObject serialized = array.getJSONObject(i);
            final Fallback fallback = new Fallback(host).fromJson(serialized);
            this.fallbacks.add(fallback);
        }

        return this;
    }

    /**
     * Replaces the first entry that isSameAs the argument, keeping its position. If nothing
     * matches, i ends equal to the size (for example 2 with two entries) and the fallback is
     * appended.
     */
    public synchronized void update(Fallback fallback) {
        int i;
        for (i = 0; i < fallbacks.size(); i++) {
            if (fallbacks.get(i).isSameAs(fallback)) {
                fallbacks.set(i, fallback);
                break;
            }
        }
        if (i >= fallbacks.size()) {
            fallbacks.add(fallback);
        }
    }

    public synchronized void prune(boolean includeIpv6) {
        Fallback fb;
        // Walks backwards so that each removal shifts only entries already visited.
        for (int i = fallbacks.size() - 1; i >= 0; i--) {
            fb = fallbacks.get(i);
            // With includeIpv6, only failed entries are removed; otherwise every entry that is not
            // valid is removed.
            if (includeIpv6) {
                if (fb.isFailed()) {
                    fallbacks.remove(i);
                }
            } else {
                if (!fb.isValid()) {
                    fallbacks.remove(i);
                }
            }
        }
    }

    public String getHost() {
        return host;
    }

    /**
     * Returns the live list without a copy or a lock.
     */
    public ArrayList<Fallback> getFallbacks() {
        return fallbacks;
    }

    public synchronized JSONObject toJson() throws JSONException {
        final JSONObject object = new JSONObject();
        object.put("host", host);

        final JSONArray array = new JSONArray();
        for (Fallback fb : fallbacks) {
            array.put(fb.toJson());
        }
        object.put("fbs", array);
        return object;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(host).append("\n");
        // Each fallback's own toString is appended directly after the host line, with no
        // separator.
        for (Fallback fb : fallbacks) {
            stringBuilder.append(fb);
        }
        return stringBuilder.toString();
    }
}
