/*
 * Contract for a link that looks up channels by name, reports whether it is open, and reports
 * named events.
 */
package app.core;

public interface ServerLink {
    CrashFileReport getChannel(String name);

    boolean hasChannel(String name);

    boolean isOpen();

    void reportEvent(String name, String detail, long timestamp, StaticSessionData sessionData);
}
