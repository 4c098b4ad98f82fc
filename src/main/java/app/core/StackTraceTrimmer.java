/*
 * Maps one stack-trace array to another; implementations decide which frames remain.
 */
package app.core;

public interface StackTraceTrimmer {
    public StackTraceElement[] trimStackTrace(StackTraceElement[] stackTrace);
}
