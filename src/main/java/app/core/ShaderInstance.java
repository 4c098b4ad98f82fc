package app.core;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Matrix4;

/**
 * A shader as the 3D renderer uses it: its program, the camera and GL state of the pass being
 * drawn, and the locations of its uniforms by input number. The set methods upload one uniform.
 */
public class ShaderInstance {
    public ShaderProgram program;
    public AbstractCamera camera;
    public GlStateCache context;
    /** Uniform locations by input number; -1 where the program has no such uniform. */
    public int[] locations = new int[0];

    /** The location of input number uniform, or -1. */
    public int loc(int uniform) {
        return uniform >= 0 && uniform < this.locations.length ? this.locations[uniform] : -1;
    }

    public boolean set(int location, Matrix4 value) {
        if (location < 0) {
            return false;
        }
        ServiceRegistry2.primaryTheme.setUniformMatrixArray(location, 1, value.val);
        return true;
    }

    public boolean set(int location, Matrix3 value) {
        if (location < 0) {
            return false;
        }
        ServiceRegistry2.primaryTheme.setUniformMatrixArray(location, 1, value.values);
        return true;
    }

    public boolean set(int location, Vector32 value) {
        return this.set(location, new float[]{value.x, value.y, value.z}, 0, 3, 1);
    }

    public boolean set(int location, Color value) {
        return this.set(location, new float[]{value.r, value.g, value.b, value.a}, 0, 4, 1);
    }

    public boolean set(int location, float value) {
        return this.set(location, new float[]{value}, 0, 1, 1);
    }

    public boolean set(int location, int value) {
        return this.set(location, new float[]{value}, 0, 1, 1);
    }

    public boolean set(int location, float x, float y) {
        return this.set(location, new float[]{x, y}, 0, 2, 1);
    }

    public boolean set(int location, float x, float y, float z, float w) {
        return this.set(location, new float[]{x, y, z, w}, 0, 4, 1);
    }

    /** Uploads count values of length floats each, starting at offset. */
    public boolean set(int location, float[] values, int offset, int length, int count) {
        if (location < 0) {
            return false;
        }
        float[] data = new float[length * count];
        System.arraycopy(values, offset, data, 0, Math.min(data.length, values.length - offset));
        ServiceRegistry2.primaryTheme.setUniformVector(location, data);
        return true;
    }
}
