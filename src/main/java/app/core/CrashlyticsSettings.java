package app.core;

/**
 * An immutable record of one spawn's time, source, target, position and slot.
 */
public final class CrashlyticsSettings {
    public final long timestamp;
    public final FieldMatcher source;
    public final FeatureFlags target;
    public final double posX;
    public final double posY;
    public final int slot;

    public CrashlyticsSettings(long timestamp, FieldMatcher source, FeatureFlags target,
            double posX, double posY, int slot) {
        this.timestamp = timestamp;
        this.source = source;
        this.target = target;
        this.posX = posX;
        this.posY = posY;
        this.slot = slot;
    }
}
