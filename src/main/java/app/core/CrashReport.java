package app.core;

/**
 * A crash report on its way to the sender: the report itself (source) and the id of the session
 * it belongs to (identifier).
 */
public class CrashReport {
    public String identifier;

    public Object source;
}
