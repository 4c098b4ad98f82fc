/*
 * Immutable record of a name, a TimeNameStyle kind, an enabled flag and alias names, all set in
 * the constructor.
 */
package app.core;

public final class ResourceDescriptor {
    public ResourceDescriptor(String name, TimeNameStyle kind, boolean enabled, String[] aliasList) {
        this.name = name;
        this.kind = kind;
        this.enabled = enabled;
        // The alias array is stored by reference, so later writes to it by the caller show up
        // here.
        this.aliases = aliasList;
    }

    public final String name;
    public final TimeNameStyle kind;
    public final boolean enabled;
    public final String[] aliases;


}
