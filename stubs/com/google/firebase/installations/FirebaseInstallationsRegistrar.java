package com.google.firebase.installations;

/** Stand-in for the installations registrar, whose factory builds the client of Google's installation service: its factories build nothing (null). */
public final class FirebaseInstallationsRegistrar {
    public static Object qW1(Object container) {
        return null;
    }
}
