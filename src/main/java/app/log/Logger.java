/*
 * Takes log entries by level, module and line, and returns per-module error and recover policies.
 */
package app.log;

public interface Logger {
    public void log(LogLevel level, String module, int lineNumber, String text, String message);

    public ErrorPolicy getErrorPolicy(String module);

    public ErrorPolicy getRecoverPolicy(String module);
}
