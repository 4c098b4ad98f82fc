package app.core;

/**
 * One Registry (the object pools by class), created at class initialisation and shared by every user.
 */
public abstract class Constants3 {

    public static final Registry SHARED = new Registry();
}
