/*
 * Copies a libGDX Color's r, g, b and a into a float array and back, handling only chunk index
 * zero.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;

public final class ColorAccessor implements BufferProcessor {

    @Override
    public final int readChunk(Object object, int index, float[] result) {
        Color target = (Color) object;
        if (index != 0) {
            return 0;
        }
        result[0] = target.r;
        result[1] = target.g;
        result[2] = target.b;
        result[3] = target.a;
        // Reports how many floats were filled: 4 here, 0 for any other index.
        return 4;
    }

    @Override
    public final void writeChunk(Object object, int index, float[] buffer) {
        Color target = (Color) object;
        if (index == 0) {
            target.set(buffer[0], buffer[1], buffer[2], buffer[3]);
        }
    }
}
