/*
 * Named node that caches its name's hashCode and holds two lists, children and parents; a null
 * name throws.
 */
package app.core;

public final class NamedKey2 {

    public final String name;
    public final int nameHash;
    public final ArrayBase children = new ArrayBase();
    public final ArrayBase parents = new ArrayBase();

    public NamedKey2(String name) {
        this.name = name;
        this.nameHash = name.hashCode();
    }
}
