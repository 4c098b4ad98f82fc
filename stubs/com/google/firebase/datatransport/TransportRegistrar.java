package com.google.firebase.datatransport;

/** Stand-in for the data transport registrar, whose factories build senders to Google's event servers: its factories build nothing (null). */
public final class TransportRegistrar {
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
