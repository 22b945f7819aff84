/*
 * Copies an input stream into a file through an 8 KB buffer, creating missing parent folders
 * first.
 */
package com.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CoreUtils {

    public static class FileSaver {

        /** Writes the stream to the path (creating its folder); false on failure. */
        public static boolean saveToFile(String path, InputStream in) {
            File file = new File(path);
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            // Listing the caller's stream among the resources means this method closes it, whether
            // the copy succeeds or fails.
            try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                for (int n; (n = input.read(buf)) > 0; ) out.write(buf, 0, n);
                return true;
            } catch (IOException e) {
                return false;
            }
        }
    }
}
