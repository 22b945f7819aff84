/*
 * Holds the tag LogPrinter logs under, copied from AppLogger.tag when the single instance is
 * built. It also turns any message object into text.
 */
package unnamed;

/**
 * Settings read by LogPrinter on every message.
 */
final class LogConfig {
    private static final LogConfig INSTANCE = new LogConfig();
    String tag = AppLogger.tag;

    static LogConfig getConfig() {
        return INSTANCE;
    }

    static String stringify(Object o) {
        if (o == null) {
            return "null";
        }
        if (!o.getClass().isArray()) {
            return o.toString();
        }
        // An array whose component type is itself an array goes through format2D; other arrays go
        // through format1D.
        return String.valueOf(o.getClass().getComponentType().isArray()
                ? ArrayDumper.format2D(o).second : ArrayDumper.format1D(o).second);
    }
}
