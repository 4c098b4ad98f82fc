package app.core;

/**
 * The order of the constants sets their ordinal values: 0, 1 and 2.
 */
public enum Platform {
    Desktop,
    Android,
    IOS;

    /** The platform this build runs on: the client is an Android build. */
    public static Platform current = Android;
}
