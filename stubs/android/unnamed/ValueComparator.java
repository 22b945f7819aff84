// Stand-in for the Xiaomi push SDK's Thrift value comparisons, which is not served.
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public final class ValueComparator {
    private ValueComparator() {
    }

    public static int compareString(String a, String b) {
        return a.compareTo(b);
    }

    public static int compareLongs(long a, long b) {
        return a < b ? -1 : (a == b ? 0 : 1);
    }

    @SuppressWarnings("unchecked")
    public static int compareStructs(Comparable a, Comparable b) {
        return a.compareTo(b);
    }

    /** Smaller map first; equal sizes compare entry by entry in key order. */
    @SuppressWarnings("unchecked")
    public static int compareMaps(Map a, Map b) {
        int result = Integer.compare(a.size(), b.size());
        if (result != 0) {
            return result;
        }
        Iterator<Map.Entry> left = new TreeMap(a).entrySet().iterator();
        Iterator<Map.Entry> right = new TreeMap(b).entrySet().iterator();
        while (left.hasNext() && right.hasNext()) {
            Map.Entry l = left.next();
            Map.Entry r = right.next();
            // Keys and values are cast to Comparable here, so a nested map, list or byte array
            // throws ClassCastException, unlike Thrift's helper, whose comparator orders those
            // too.
            result = ((Comparable) l.getKey()).compareTo(r.getKey());
            if (result != 0) {
                return result;
            }
            result = ((Comparable) l.getValue()).compareTo(r.getValue());
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }
}
