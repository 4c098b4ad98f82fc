/*
 * Reads and writes the components of a Vector2 through a float array, chosen by chunk: 1 is x, 2
 * is y, and 3 is x then y.
 */
package app.core;

public final class PointFloatAccessor implements BufferProcessor {
    @Override // app.core.BufferProcessor
    public final int readChunk(Object target, int chunk, float[] out) {
        Vector2 v = (Vector2)target;
        int n = 1;
        if (chunk != 1) {
            if (chunk != 2) {
                if (chunk != 3) {
                    return 0;
                }
                out[0] = v.x;
                out[1] = v.y;
                n = 2;
            } else {
                out[0] = v.y;
            }
        } else {
            out[0] = v.x;
        }
        return n;
    }

    @Override // app.core.BufferProcessor
    public final void writeChunk(Object target, int chunk, float[] in) {
        // Chunk 3 needs at least two entries in in; any unknown chunk leaves the vector unchanged.
        Vector2 v = (Vector2)target;
        if (chunk == 1) {
            v.x = in[0];
        } else if (chunk == 2) {
            v.y = in[0];
        } else if (chunk == 3) {
            v.x = in[0];
            v.y = in[1];
        }
    }
}
