package com.google.firebase.crashlytics.ndk;

/** Stand-in for the crash reporter's native session start (its native crash handler library ships in no served package): no handler is installed. */
public final class SignalHandlerInstaller {

    public final Object reporter;
    public final String sessionId;
    public final String generator;
    public final long startedAt;
    public final Object sessionData;

    public SignalHandlerInstaller(Object reporter, String sessionId, String generator, long startedAt, Object sessionData) {
        this.reporter = reporter;
        this.sessionId = sessionId;
        this.generator = generator;
        this.startedAt = startedAt;
        this.sessionData = sessionData;
    }

    /** Would install the native handler for the session; without the native library nothing runs. */
    public void installHandler() {
    }
}
