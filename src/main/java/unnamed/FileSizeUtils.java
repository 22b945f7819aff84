/*
 * Sums the byte lengths of files beneath a directory, recursing into subdirectories; a static map
 * pairs hex-string keys with image extensions.
 */
package unnamed;

import java.io.File;
import java.util.HashMap;

public class FileSizeUtils {

    private static final HashMap<String, String> extensionsBySignature;

    static {
        extensionsBySignature = new HashMap<>();

        extensionsBySignature.put("FFD8FF", "jpg");
        extensionsBySignature.put("89504E47", "png");
        extensionsBySignature.put("47494638", "gif");
        extensionsBySignature.put("474946", "gif");
        extensionsBySignature.put("424D", "bmp");
    }

    public static long totalSize(File file) {
        long l = 0;
        try {
            // listFiles returns null for a plain file or on an I/O error; the resulting exception
            // is logged and the sum so far returned.
            File[] fs = file.listFiles();
            for (int i = 0; i < fs.length; i++) {
                l += fs[i].isDirectory() ? totalSize(fs[i]) : fs[i].length();
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        return l;
    }
}
