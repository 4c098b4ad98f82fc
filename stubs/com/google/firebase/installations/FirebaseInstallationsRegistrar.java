package com.google.firebase.installations;

import com.google.firebase.components.ComponentRegistrar;

import java.util.Collections;
import java.util.List;

/** Stand-in for the installations registrar, whose factory builds the client of Google's installation service: its factories build nothing (null). */
public final class FirebaseInstallationsRegistrar implements ComponentRegistrar {
    /** A stand-in registers no components. */
    @Override
    public List getComponents() {
        return Collections.emptyList();
    }

    /** The factory of the installations client; the stand-in builds none. */
    public static Object createInstallations(Object container) {
        return null;
    }
}
