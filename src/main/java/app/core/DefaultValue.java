package app.core;

/**
 * The shared default value: ExecutorProvider variant 0 supplies it, and ObjectFactory hands it to
 * the messages it makes for kinds 10 and 17 as their defaults.
 */
public final class DefaultValue {
    public static final DefaultValue INSTANCE = new DefaultValue();
}
