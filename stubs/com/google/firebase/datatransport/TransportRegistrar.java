package com.google.firebase.datatransport;

import com.google.firebase.components.ComponentRegistrar;

import java.util.Collections;
import java.util.List;

/** Stand-in for the data transport registrar, whose factories build senders to Google's event servers: its factories build nothing (null). */
public final class TransportRegistrar implements ComponentRegistrar {
    /** A stand-in registers no components. */
    @Override
    public List getComponents() {
        return Collections.emptyList();
    }

    public static Object zJ1(Object container) {
        return null;
    }

    public static Object iP0(Object container) {
        return null;
    }

    public static Object T20(Object container) {
        return null;
    }
}
