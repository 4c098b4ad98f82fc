package app.core;

import com.badlogic.gdx.math.Matrix4;
import java.nio.ByteBuffer;

/**
 * One node's inverse bind matrices from a model section's last table: a 4x3 position matrix
 * followed by a 3x3 direction matrix, both in 20.12 fixed point and stored column by column.
 */
public final class ProtocolEntry {
    public final Matrix4 inverse = new Matrix4();
    public final Matrix3 inverseDirection;

    public ProtocolEntry(ByteBuffer data) {
        float[] v = this.inverse.val;
        // Four columns of three rows; the bottom row stays as the identity leaves it.
        for (int column = 0; column < 4; column++) {
            for (int row = 0; row < 3; row++) {
                v[column * 4 + row] = CompatHelpers.fixed4096ToFloat(data.getInt());
            }
        }
        float[] d = new float[9];
        for (int i = 0; i < 9; i++) {
            d[i] = CompatHelpers.fixed4096ToFloat(data.getInt());
        }
        this.inverseDirection = new Matrix3(d);
    }
}
