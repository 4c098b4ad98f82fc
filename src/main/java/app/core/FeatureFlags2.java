package app.core;

/**
 * Holds a single flag that stays false until some code sets it.
 */
public final class FeatureFlags2 {

    /**
     * Whether the feature is enabled.
     */
    public static boolean featureEnabled;

}
