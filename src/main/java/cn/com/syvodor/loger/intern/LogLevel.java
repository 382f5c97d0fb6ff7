package cn.com.syvodor.loger.intern;

/**
 * Level of a remote log entry: info, debug, warn, error, fatal.
 */
public enum LogLevel {
    /**
     * name() is sent as the "level" field, so renaming a constant changes what the server gets.
     */
    I, D, W, E, F
}
