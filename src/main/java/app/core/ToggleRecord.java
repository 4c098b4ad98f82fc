package app.core;

/** An on/off setting (DefaultObjectFactory's last kind, on by default). */
public final class ToggleRecord {
    public boolean enabled;
}
