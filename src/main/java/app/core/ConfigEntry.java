/*
 * Plain mutable record of a kind, a type byte, a level byte and an enabled flag.
 */
package app.core;

public final class ConfigEntry {

    public ArrayBase kind;
    public byte type;
    public byte level;
    public boolean enabled;

    public ConfigEntry() {
    }

}
