package app.core;

/**
 * Told when an enum-valued setting or event changes, with the new value.
 */
public interface EnumListener {
    void onEnumChanged(Enum value);
}
