package app.core;

/**
 * Adds nothing to SoundPlayerBase and only gives it a distinct concrete type.
 */
public final class DefaultConfig extends SoundPlayerBase {}
