/*
 * Logging levels; ordinals follow declaration order, from Verbose at 0 to Wtf at 5.
 */
package unnamed;

public enum LogLevel {
    Verbose,
    Debug,
    Info,
    Warn,
    Error,
    Wtf
}
