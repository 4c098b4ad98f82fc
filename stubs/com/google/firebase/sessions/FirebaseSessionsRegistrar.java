package com.google.firebase.sessions;

/** Stand-in for the sessions registrar, whose factories build the session reporter to Google's servers: its factories build nothing (null). */
public final class FirebaseSessionsRegistrar {
    public static Object zy(Object container) {
        return null;
    }

    public static Object rQ0(Object container) {
        return null;
    }
}
