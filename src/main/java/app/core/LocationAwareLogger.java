/*
 * Extends Logger2 with one log method taking a tag, level, arguments and throwable.
 */
package app.core;

public interface LocationAwareLogger extends Logger2 {
    void log(SerialTag tag, String level, int tagName, String field2, Object[] msg, Throwable categoryAndIndex);
}
