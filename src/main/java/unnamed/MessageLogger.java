/*
 * Declares two one-argument logging calls, one for info messages and one for errors.
 */
package unnamed;

/**
 * 日志接口。
 */
public interface MessageLogger {
    void logInfo(String message);

    void logError(String message);
}
