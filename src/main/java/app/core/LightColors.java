/*
 * Holds five colors and a light direction, either passed in directly or read from a fixed binary
 * record in a ByteBuffer. The buffer constructor reads 52 bytes in sequence from the current
 * position, in the buffer's byte order. It keeps five 16-bit color words, converted with
 * convert555ToColor, and three direction components, and skips the rest. Because the reads are
 * relative, the buffer ends up just past the record.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;

import java.nio.ByteBuffer;

public final class LightColors {
    public final Color ambientColor;
    public final Color diffuseColor;
    public final Color specularColor;
    public final Color emissiveColor;
    public final Color rimColor;
    public final Vector32 direction;

    public LightColors(final Color ambient, final Color diffuse, final Color specular, final Color emissive, final Color rim, final Vector32 direction) {
        this.ambientColor = ambient;
        this.diffuseColor = diffuse;
        this.specularColor = specular;
        this.emissiveColor = emissive;
        this.rimColor = rim;
        this.direction = direction;
    }

    public LightColors(final ByteBuffer source) {
        source.position();
        // Skipped fields are still read so that later fields land at their offsets. Every read
        // here must stay in order.
        source.getShort();
        source.getShort();
        source.getShort();
        source.getShort();
        final short rawAmbient = source.getShort();
        final short rawEmissive = source.getShort();
        source.getShort();
        final short rawRim = source.getShort();
        source.get();
        // Masking with 65535 turns the signed short into 0..65535 before scaling.
        final int shortDirX = source.getShort() & 65535;
        final int shortDirY = source.getShort() & 65535;
        final int shortDirZ = source.getShort() & 65535;
        source.get();
        source.getShort();
        source.getShort();
        source.getShort();
        source.getShort();
        source.getShort();
        source.getShort();
        source.getShort();
        source.getShort();
        source.getShort();
        source.getShort();
        source.getShort();
        source.getShort();
        // The diffuse and specular words come last, 50 bytes into the record.
        final short rawDiffuse = source.getShort();
        final short rawSpecular = source.getShort();

        this.ambientColor = CompatHelpers.convert555ToColor(rawAmbient);
        this.diffuseColor = CompatHelpers.convert555ToColor(rawDiffuse);
        this.specularColor = CompatHelpers.convert555ToColor(rawSpecular);
        this.emissiveColor = CompatHelpers.convert555ToColor(rawEmissive);
        this.rimColor = CompatHelpers.convert555ToColor(rawRim);
        // Dividing by 65536 maps each component to [0, 1), and negating it gives (-1, 0]. For
        // example, 32768 becomes -0.5.
        this.direction = new Vector32(-(shortDirX / 65536.0f), -(shortDirY / 65536.0f), -(shortDirZ / 65536.0f));
    }
}
