package app.core;

/**
 * One map a mod replaces: the path of its TMX file inside the mod's file.
 */
public final class ModEntry {
    public final String path;

    public ModEntry(String path) {
        this.path = path;
    }

    public final String getPath() {
        return this.path;
    }
}
