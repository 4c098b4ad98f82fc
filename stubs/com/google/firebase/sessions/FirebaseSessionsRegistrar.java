package com.google.firebase.sessions;

import com.google.firebase.components.ComponentRegistrar;

import java.util.Collections;
import java.util.List;

/** Stand-in for the sessions registrar, whose factories build the session reporter to Google's servers: its factories build nothing (null). */
public final class FirebaseSessionsRegistrar implements ComponentRegistrar {
    /** A stand-in registers no components. */
    @Override
    public List getComponents() {
        return Collections.emptyList();
    }

    public static Object zy(Object container) {
        return null;
    }

    public static Object rQ0(Object container) {
        return null;
    }
}
