/*
 * Declares a log output taking leveled messages with throwables, key-value records and a channel
 * id.
 */
package unnamed;

/**
 * Log sink interface
 */
public interface LogSink {
    void logWithThrowable(int level, String tag, String message, Throwable throwable);
    
    void recordKeyValue(String key, String value);
    
    String getChannelId();
}
