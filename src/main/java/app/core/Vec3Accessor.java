/*
 * Reads and writes Vector32 components by selector: 1, 2 and 3 pick x, y and z alone, and 4 picks
 * all three in order. readChunk returns how many floats it wrote.
 */
package app.core;

public final class Vec3Accessor implements BufferProcessor {
    @Override
    public final int readChunk(Object target, int size, float[] out) {
        Vector32 v = (Vector32) target;

        // size is a selector, not a length; selector 4 writes three floats, so out needs room for
        // at least 3.
        switch(size) {
            case 0:
            default:
                // Selector 0 and any unknown value write nothing and return 0.
                return 0;
            case 1:
                out[0] = v.x;
                return 1;
            case 2:
                out[0] = v.y;
                return 1;
            case 3:
                out[0] = v.z;
                return 1;
            case 4:
                out[0] = v.x;
                out[1] = v.y;
                out[2] = v.z;
                return 3;
        }
    }

    @Override
    public final void writeChunk(Object target, int size, float[] in) {
        Vector32 v = (Vector32) target;

        // Mirrors readChunk; unknown selectors leave the vector unchanged.
        switch (size) {
            case 0:
            default:
                break;
            case 1:
                v.x = in[0];
                break;
            case 2:
                v.y = in[0];
                break;
            case 3:
                v.z = in[0];
                break;
            case 4:
                v.x = in[0];
                v.y = in[1];
                v.z = in[2];
                break;
        }
    }
}
