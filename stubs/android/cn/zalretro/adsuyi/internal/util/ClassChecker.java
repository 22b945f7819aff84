// Stand-in for the ADSuyi ad SDK's class lookup, which is not served.
package cn.zalretro.adsuyi.internal.util;

public class ClassChecker {

    /** Whether a class of that name can be loaded. */
    public static boolean classExists(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
