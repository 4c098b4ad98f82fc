package app.core;

/**
 * A segment source whose frames play as an animation: its subclasses give each frame's time
 * through getLevels, and isSpecial reports them.
 */
public abstract class SpecialSegments extends SegmentSource {
    public SpecialSegments(AssetKey owner) {
        super(owner);
    }
}
