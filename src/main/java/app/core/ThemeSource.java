/*
 * Describes a theme stored in a directory with an optional atlas. Themes sort with the built-in
 * names "android" and "default" first, then alphabetically by name. isValid checks that the files
 * the theme needs exist on disk.
 */
package app.core;

import java.util.List;

public final class ThemeSource implements Comparable {
    public final boolean external;
    public final String name;
    public final int priority;
    public final List variants;
    public final AssetKey directory;
    public final List fileNames;
    public final AssetKey atlas;

    public final List getFileNames() {
        return this.fileNames;
    }

    public ThemeSource(String name, StringMapper directory, boolean external, AssetKey atlas, List variants, List fileNames, int priority) {
        this.name = name;
        this.directory = directory;
        this.external = external;
        this.atlas = atlas;
        this.variants = variants;
        this.fileNames = fileNames;
        this.priority = priority;
    }

    @Override
    public final int compareTo(Object obj) {
        ThemeSource other = (ThemeSource) obj;
        // Arguments are reversed so that built-ins sort first: this "default" against other "mine"
        // gives compare(false, true) = -1.
        int compare = Boolean.compare(other.isBuiltIn(), isBuiltIn());
        if (compare == 0) {
            return this.name.compareTo(other.name);
        }
        return compare;
    }

    /**
     * Requires an existing directory that holds theme.xml; an atlas, when set, must exist and be
     * either a directory or a file named "atlas".
     */
    public final boolean isValid() {
        AssetKey directory = this.directory;
        if (!directory.isDirectory()) {
            return false;
        }
        if (!directory.exists()) {
            return false;
        }
        if (!directory.resolve("theme.xml").exists()) {
            return false;
        }
        AssetKey atlas = this.atlas;
        if (atlas != null && !atlas.exists()) {
            return false;
        }
        if (atlas == null) {
            return true;
        }
        if (atlas.isDirectory()) {
            return true;
        }
        return atlas.getName().equals("atlas");
    }

    public final boolean isBuiltIn() {
        String str = this.name;
        // Matching is exact and case-sensitive.
        return str.equals("android") || str.equals("default");
    }

    @Override
    public final String toString() {
        return this.name;
    }
}
