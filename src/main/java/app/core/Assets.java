/*
 * Groups icon texture caches and an NdsRom archive behind the static INSTANCE field.
 */
package app.core;

public class Assets {
    public static Assets INSTANCE;

    public TextureCache[] frameIcons;

    public TextureCache[] ownerIcons;

    public NdsRom archive;
}
