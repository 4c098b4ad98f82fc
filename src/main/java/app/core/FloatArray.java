package app.core;

/**
 * A list of floats over the array it is given: items holds them, size counts them.
 */
public final class FloatArray {
    public float[] items;
    public int size;

    public FloatArray(float[] data) {
        this.items = data;
        this.size = data.length;
    }
}
