package app.log;

/**
 * Declared in rising severity; LevelNone means no log is shown.
 */
public enum LogLevel {
    /**
     * 调试
     */
    LevelDebug,
    /**
     * 信息
     */
    LevelInfo,
    /**
     * 警告
     */
    LevelWarning,
    /**
     * 错误
     */
    LevelError,
    /**
     * 不显示日志
     */
    LevelNone
}
