package app.core;

/**
 * One command of a vector path (its letter and its numbers), the unit a path morph blends.
 */
public final class VectorPathData {
    public char type;
    public float[] params;

    public VectorPathData(char type, float[] params) {
        this.type = type;
        this.params = params;
    }

    /** A deep copy: the numbers are copied, not shared. */
    public VectorPathData(VectorPathData other) {
        this.type = other.type;
        this.params = other.params.clone();
    }
}
