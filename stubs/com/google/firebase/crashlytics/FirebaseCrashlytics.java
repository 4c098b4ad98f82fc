package com.google.firebase.crashlytics;

/** Stand-in for the crash reporter's entry point (an outside service): it keeps no log and no reports, and sends nothing. */
public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /** Drops the message: there is no report to attach it to. */
    public void log(String message) {
    }

    /** Nothing is ever queued, so there is nothing to send. */
    public void sendUnsentReports() {
    }

    /** Nothing is ever queued, so there is nothing to delete. */
    public void deleteUnsentReports() {
    }
}
