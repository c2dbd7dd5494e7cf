/*
 * Destination for log output; each call to write receives one string of text.
 */
package app.log;

public interface LogSink {
    public void write(String text);
}
