/*
 * Appends one vertex to a float list: the position is transformed by the state's matrix, then
 * optional attributes follow in a fixed order: offset, tint color, flipped UV, plain UV. The flags
 * choose which attributes are written, so they must match the vertex layout that readers of the
 * list expect. Each call increments vertexCount by one.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;

public final class VertexAppender {
    public Vector32 offset;
    public Vector2 uv;
    public Vector2 flipUv;
    public FloatList2 meshBuilder;
    public boolean hasOffset;
    public boolean hasUv;
    public boolean hasTint;
    public boolean flipV;
    public Color tint;
    public int vertexCount;

    public final void appendVertex(StateHolder state, Vector32 position) {
        TransformMatrix matrix = (TransformMatrix) state.primary;
        position.mul(matrix);
        float x = position.x;
        float y = position.y;
        float z = position.z;
        vertexCount++;
        FloatList2 floatList = meshBuilder;
        floatList.addVec3(x, y, z);

        if (hasOffset) {
            floatList.addVec3(offset.x, offset.y, offset.z);
        }

        if (hasTint) {
            float r = tint.r;
            float g = tint.g;
            float b = tint.b;
            float a = tint.a;

            // Grow the backing array when the four color components don't fit
            float[] values = floatList.data;
            int index = floatList.size;
            // Grows the array when four floats would not fit. For example, size 10 with length 12
            // gives 13 >= 12 and grows to max(8, 18) = 18; an empty list grows to at least 8.
            if (index + 3 >= values.length) {
                values = floatList.resize(Math.max(8, (int) (index * 1.8F)));
            }
            values[index] = r;
            values[index + 1] = g;
            values[index + 2] = b;
            values[index + 3] = a;
            // The size is advanced by hand because the four values were written straight into the
            // array.
            floatList.size = index + 4;
        }

        if (flipV) {
            // The V coordinate is mirrored as 1 - y, so 0.25 becomes 0.75.
            floatList.addVec2(flipUv.x, 1.0F - flipUv.y);
        }

        if (hasUv) {
            floatList.addVec2(uv.x, uv.y);
        }
    }
}
