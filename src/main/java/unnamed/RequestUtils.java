package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * The payment messages are "key=value" pairs joined by '&'.
 */
public final class RequestUtils {
    private static final RequestUtils INSTANCE = new RequestUtils();

    public static RequestUtils getInstance() {
        return INSTANCE;
    }

    public HashMap decodeResponse(String data) {
        return parseResponse(data);
    }

    public static HashMap parseResponse(String data) {
        HashMap<String, String> map = new HashMap<>();
        for (String pair : data.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                map.put(pair.substring(0, i), pair.substring(i + 1));
            }
        }
        return map;
    }

    /** The parameters in key order, so that both sides sign the same text. */
    public static String buildRequestString(String params) {
        return join(parseResponse(params));
    }

    /** Every field except the signature itself, in key order. */
    public static String buildSignContent(HashMap data) {
        HashMap<String, String> copy = new HashMap<String, String>(data);
        copy.remove("signature");
        return join(copy);
    }

    private static String join(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(map).entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }
}
