package app.core;

/**
 * One joint's animation in a joint animation table: its flags, translation per axis, rotations
 * and scale per axis; sections the flags leave out stay null.
 */
public final class GlyphEntry {
    public int subCount;
    public int flags;
    public ComponentTrack trackX;
    public ComponentTrack trackY;
    public ComponentTrack trackZ;
    public RecordSet records;
    public ComponentCurve curveX;
    public ComponentCurve curveY;
    public ComponentCurve curveZ;
}
