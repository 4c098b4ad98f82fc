/*
 * Holds 18 floats as six RGB triples, one per axis direction (+x, -x, +y, -y, +z, -z at indices 0,
 * 3, 6, 9, 12 and 15), and adds colored light into them. setColor fills all six triples with one
 * color. addDirection and addPointLight add light weighted by the squared direction components,
 * and clamp limits every value to the range 0 to 1.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;

public final class MeshBuilder {
    public final float[] coefficients;

    public MeshBuilder(MeshBuilder other) {
        this(other.coefficients);
    }

    public MeshBuilder(float[] coefficients) {
        // Any array not 18 long is rejected, and the values are copied, so the builder does not
        // share the caller's array.
        if (coefficients.length != 18) {
            throw new GdxRuntimeException("Incorrect array size");
        }
        this.coefficients = new float[coefficients.length];
        System.arraycopy(coefficients, 0, this.coefficients, 0, this.coefficients.length);
    }

    public MeshBuilder() {
        this.coefficients = new float[18];
    }

    public final void setColor(Color color) {
        float red = color.r;
        float green = color.g;
        float blue = color.b;

        int i = 0;
        while(i < 18) {
            coefficients[i] = red;
            coefficients[i + 1] = green;
            coefficients[i + 2] = blue;
            i += 3;
        }
    }

    public final void addDirection(float red, float green, float blue, float x, float y, float z) {
        float k = x * x;
        float l = y * y;
        float m = z * z;
        float n = k + l + m;
        // A zero vector would divide by zero, so it adds nothing.
        if (n == 0.0F) {
            return;
        }

        // The color is scaled by (n + 1) / n, and each axis then gets its share by its squared
        // component. For example, direction (1, 0, 0) gives n = 1 and factor 2, so twice the red
        // is added to the +x triple.
        float factor = (n + 1.0F) * (1.0F / n);
        red *= factor;
        green *= factor;
        blue *= factor;

        // A zero component falls to the negative slot but adds nothing, since its square is 0.
        int index = x > 0.0F ? 0 : 3;
        float[] values = coefficients;
        coefficients[index] = values[index] + k * red;
        index++;
        coefficients[index] = values[index] + k * green;
        index++;
        coefficients[index] = values[index] + k * blue;

        index = y > 0.0F ? 6 : 9;
        values = coefficients;
        coefficients[index] = values[index] + l * red;
        index++;
        coefficients[index] = values[index] + l * green;
        index++;
        coefficients[index] = values[index] + l * blue;

        index = z > 0.0F ? 12 : 15;
        values = coefficients;
        coefficients[index] = values[index] + m * red;
        index++;
        coefficients[index] = values[index] + m * green;
        index++;
        coefficients[index] = values[index] + m * blue;
    }

    public final void clamp() {
        for(int i = 0; i < coefficients.length; i++) {
            float c = coefficients[i];
            if (c < 0.0F) {
                c = 0.0F;
            } else if (c > 1.0F) {
                c = 1.0F;
            }

            coefficients[i] = c;
        }

    }

    @Override
    public String toString() {
        String out = "";

        for (int i = 0; i < this.coefficients.length; i += 3) {
            out = out + Float.toString(this.coefficients[i]) + ", " +
                    Float.toString(this.coefficients[i + 1]) + ", " +
                    Float.toString(this.coefficients[i + 2]) + "\n";
        }
        return out;
    }

    public final void addPointLight(Color color, Vector32 lightPos, Vector32 position, float intensity) {
        // Intensity falls off as intensity / (distance + 1); for example, intensity 2 at distance
        // 1 gives 1. The direction passed runs from the light to the position.
        float lum = (intensity / (position.distanceTo(lightPos) + 1.0F));
        addDirection(color.r * lum, color.g * lum, color.b * lum,
        position.x - lightPos.x, position.y - lightPos.y, position.z - lightPos.z);
    }
}
