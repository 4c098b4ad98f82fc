/*
 * Holds the kind, mode and variant used to look up an animation resource in the current level
 * info.
 */
package app.core;

public final class StyleKey {
    public byte mode;
    public byte variant;
    public int count;
    public Tier2 owner;
    public byte kind;

    public final BaseAnimationFrames resolve() {
        // Only kind, mode and variant take part in the lookup; count and owner do not.
        return AppState.levelInfo.findResource(this.kind, this.mode, this.variant);
    }
}
