package app.core;

/**
 * Applies a sprite mod's entries (IntKeyMap.applyMods): kind 0 applies battle sprites, any other
 * kind egg sprites.
 */
public final class ModApplier implements Tag13 {
    public final SpriteMod mod;
    public final int kind;

    public ModApplier(SpriteMod mod, int kind) {
        this.mod = mod;
        this.kind = kind;
    }
}
