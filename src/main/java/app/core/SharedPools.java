package app.core;

/**
 * One Registry (the object pools by class), created at class initialisation and shared by every user.
 */
public abstract class SharedPools {

    public static final Registry SHARED = new Registry();
}
