package app.core;

/** Picks stack frames: which indexes match, and the trace with frames trimmed. */
public interface FrameMatcher {

    boolean matches(int index);

    StackTraceElement[] trimStackTrace(StackTraceElement[] trace);
}
