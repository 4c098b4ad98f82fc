package app.core;

/**
 * One Registry2, created at class initialisation and shared by every user.
 */
public abstract class Constants3 {

    public static final Registry2 SHARED = new Registry2();
}
