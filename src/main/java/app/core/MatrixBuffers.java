package app.core;

import java.util.HashMap;

// Plain holder for float buffers, a counter and a map.
public final class MatrixBuffers {
    public float[] floats;
    public float[][] matrixZb, matrixAv, matrixOv, matrixQ;
    public float[][] matrixSj, matrixT;
    public float[] vector;
    public float[] scratchFloats;
    public int counter;
    /**
     * Raw map, so keys and values come back as Object.
     */
    public HashMap lookup;
}
