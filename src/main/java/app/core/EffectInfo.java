package app.core;

/**
 * One timed effect as the data pack lists it: the id it is registered under, its kind, and its
 * strength (a multiplier for the kinds that scale a value).
 */
public final class EffectInfo {
    public short avatarId;
    public Tag7 tag;
    public float value;
}
