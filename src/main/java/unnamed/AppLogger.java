/*
 * Static logging front end: each level method fetches the current config from
 * LogConfig.getConfig() and passes it with the message to one shared LogPrinter at the matching
 * level.
 */
package unnamed;

public final class AppLogger {
    public static boolean debugEnabled = false;
    private static LogPrinter logPrinter = new LogPrinter();
    public static String tag = "checkoutkit";

    public static void debug(Object msg) {
        logPrinter.debug(LogConfig.getConfig(), msg);
    }

    public static void info(Object msg) {
        logPrinter.info(LogConfig.getConfig(), msg);
    }

    public static void warn(Object msg) {
        logPrinter.warn(LogConfig.getConfig(), msg);
    }

    public static void error(Object msg) {
        logPrinter.error(LogConfig.getConfig(), msg);
    }

}
