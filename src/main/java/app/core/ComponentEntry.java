package app.core;

/**
 * A library's name and version, as a component declares it; the user-agent publisher joins them.
 */
public final class ComponentEntry {
    public final String name;
    public final String version;

    public ComponentEntry(String name, String version) {
        this.name = name;
        this.version = version;
    }
}
