/*
 * Grid of coordinates with optional weights, read from a BufferSlice. The header gives the two
 * grid sizes, two flags that must agree and a length-prefixed name that is read and discarded. The
 * body holds an optional short grid for xCoords, an optional weight grid and then a short grid for
 * yCoords. getWeight returns 0 when there is no gradient.
 */
package app.core;

import java.nio.ByteBuffer;

public final class WeightedTable extends ArrayCloneable {
    public final boolean hasGradient;
    public float[][] weights;

    @Override
    public final float getWeight(int i, int i2) {
        if (!this.hasGradient) {
            return 0.0f;
        }
        return this.weights[i][i2];
    }

    @Override
    public final boolean isEnabled() {
        return this.hasGradient;
    }

    public WeightedTable(short s, BufferSlice alphaSource) {
        this.maxX = s;
        ByteBuffer buildBuffer = alphaSource.buildBuffer(false);
        this.minY = (short) buildBuffer.get();
        this.minX = (short) buildBuffer.get();
        boolean z = buildBuffer.get() == 1;
        boolean z2 = buildBuffer.get() == 1;
        this.hasGradient = z2;
        // Mismatched flags throw, so xCoords exists exactly when weights does.
        if (z != z2) {
            throw new RuntimeException();
        }
        byte[] bArr = new byte[buildBuffer.get()];
        buildBuffer.get(bArr);
        new String(bArr);
        if (z) {
            // Each grid is sized [minY][minX] but filled with the first index varying fastest, so
            // buffer order walks down each second-index column.
            this.xCoords = new int[this.minY][this.minX];
            for (int i = 0; i < this.minX; i++) {
                for (int i2 = 0; i2 < this.minY; i2++) {
                    this.xCoords[i2][i] = buildBuffer.getShort();
                }
            }
        }
        if (this.hasGradient) {
            this.weights = new float[this.minY][this.minX];
            for (int i3 = 0; i3 < this.minX; i3++) {
                for (int i4 = 0; i4 < this.minY; i4++) {
                    // Weights are signed bytes in eighths: a stored 12 gives 1.5, and a stored -4
                    // gives -0.5.
                    this.weights[i4][i3] = buildBuffer.get() / 8.0f;
                }
            }
        }
        this.yCoords = new int[this.minY][this.minX];
        for (int i5 = 0; i5 < this.minX; i5++) {
            for (int i6 = 0; i6 < this.minY; i6++) {
                this.yCoords[i6][i5] = buildBuffer.getShort();
            }
        }
    }
}
