/*
 * Static file-system helpers. copyDirectory copies a tree recursively. deleteFile and
 * deleteDirectory remove a file or a tree and report success as a boolean. listFilesNewerThan
 * filters a directory's entries by a number embedded in each name.
 */
package unnamed;

import com.meizu.cloud.pushinternal.DebugLogger;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class FileUtil {

    public static void copyDirectory(String oldPath, String newPath) {
        try {
            new File(newPath).mkdirs();
            File oldDir = new File(oldPath);
            // list() gives null when oldPath is not a readable directory. The loop then throws,
            // and the outer catch only prints the stack trace, so nothing is copied.
            String[] file = oldDir.list();
            File temp;
            for (String aFile : file) {
                if (oldPath.endsWith(File.separator)) {
                    temp = new File(oldPath + aFile);
                } else {
                    temp = new File(oldPath + File.separator + aFile);
                }

                if (temp.isFile()) {
                    try (FileInputStream input = new FileInputStream(temp);
                         FileOutputStream output = new FileOutputStream(newPath + "/" + temp.getName())) {
                        // Copies in 5 KB chunks, writing only the len bytes each read returned.
                        byte[] b = new byte[1024 * 5];
                        int len;
                        while ((len = input.read(b)) != -1) {
                            output.write(b, 0, len);
                        }
                        output.flush();
                    }
                }
                if (temp.isDirectory()) {
                    // Subdirectories recurse with the same logic, so nested trees are copied
                    // depth-first.
                    copyDirectory(oldPath + "/" + aFile, newPath + "/" + aFile);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /***
     * 删除文件
     */
    public static boolean deleteFile(String filePath) {
        boolean result = false;
        File file = new File(filePath);
        if (file.isFile() && file.exists()) {
            result = file.delete();
        }
        return result;
    }

    /**
     * 删除文件夹以及文件夹下的所有文件
     */
    public static boolean deleteDirectory(String filePath) {
        boolean flag = true;
        // The trailing separator is added before the checks, so "a/b" and "a/b/" behave the same.
        if (!filePath.endsWith(File.separator)) {
            filePath = filePath + File.separator;
        }
        File dirFile = new File(filePath);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        File[] files = dirFile.listFiles();
        for (int i = 0; i < files.length; i++) {
            File file = files[i];
            if (file.isFile()) {
                // The first child that fails to delete stops the loop, and later siblings are left
                // in place.
                flag = deleteFile(file.getAbsolutePath());
                if (!flag) break;
            } else {
                flag = deleteDirectory(file.getAbsolutePath());
                if (!flag) break;
            }
        }
        // The directory itself is removed only when every child was deleted. delete() fails on a
        // non-empty directory anyway.
        return flag && dirFile.delete();
    }

    // Accepts files whose name's second "-"-separated part is a time earlier than timestamp.
    public static File[] listFilesNewerThan(String path, final String timestamp) {
        File file = new File(path);
        // Returned only when path is not a directory, so callers get an empty array instead of
        // null.
        File[] lists = new File[0];
        if (file.isDirectory()) {
            return file.listFiles(new FileFilter() {
                @Override
                public boolean accept(File file) {
                    String name = file.getName();
                    String[] list = name.split("-");
                    boolean result = true;
                    // If a name part is missing or doesn't parse as a long, result stays true and the file is
                    // kept. For timestamp "100", "log-50" is kept and "log-100" is dropped.
                    try {
                        String listTime = list[1];
                        // If timestamp itself is not a number, this throws for every entry, and
                        // all files are kept.
                        if (Long.valueOf(timestamp) <= Long.valueOf(listTime)) {
                            result = false;
                        }
                    } catch (Exception e) {
                        DebugLogger.e("FileUtil", "filters file error " + e.getMessage());
                    }
                    return result;
                }
            });
        }
        return lists;
    }
}
