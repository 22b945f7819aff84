/*
 * Reads the whole stream as UTF-8 JSON once, in the constructor, and afterwards answers
 * slash-separated path lookups from that object. A read or parse failure, or a null stream, leaves
 * root null, and then every lookup returns its default.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Looks values up in a JSON config read once from a stream; "/a/b" names key b of object a.
 */
class StreamConfigReader implements PathResolver {
    private JSONObject root;

    StreamConfigReader(InputStream stream) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = stream.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
            root = new JSONObject(out.toString("UTF-8"));
        } catch (IOException | JSONException | NullPointerException e) {
            root = null;
        }
    }

    @Override
    public String resolve(String path, String defValue) {
        if (root == null) {
            return defValue;
        }
        // The first character is always dropped as the slash. For "/a/b" the keys are [a, b], and
        // every key but the last must name an object.
        String[] keys = path.substring(1).split("/");
        JSONObject node = root;
        for (int i = 0; i < keys.length - 1; i++) {
            node = node.optJSONObject(keys[i]);
            if (node == null) {
                return defValue;
            }
        }
        Object value = node.opt(keys[keys.length - 1]);
        // A nested object counts as missing; numbers and booleans come back through
        // String.valueOf, so 3 gives "3".
        return value == null || value instanceof JSONObject ? defValue : String.valueOf(value);
    }
}
