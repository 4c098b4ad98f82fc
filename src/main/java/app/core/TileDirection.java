/*
 * Static helpers for the four tile facings: rotateDirection maps a facing through 90, 180 or 270
 * degrees, flipDirection gives the opposite facing, and directionVector gives its unit axis
 * vector. directionVector writes into one static vector, so each call overwrites the result of the
 * previous one.
 */
package app.core;

/**
 * Tile facing helpers (0 +z, 1 -z, 2 -x, 3 +x) and the shared animation limits; split from the second Direction file.
 */
public abstract class TileDirection {
    public static final int LIMIT_A = 80;
    public static final int LIMIT_B = 135;
    public static final int LIMIT_C = 275;
    public static final int LIMIT_D = 390;
    public static final int LIMIT_E = 525;
    public static final int LIMIT_F = 550;
    public static final int LIMIT_G = 200;
    public static final Vector32 SCRATCH_VECTOR = new Vector32();
    public static final byte[] ROTATIONS = {1, 3, 0, 2};

    public static byte rotateDirection(byte dir, float angle) {
        // Only angles equal to 270, 90 or 180 under isEqualFloat rotate; any other angle,
        // including 0 and 360, and any facing outside 0-3 come back unchanged.
        if (MathUtils.isEqualFloat(angle, 270.0f)) {
            // At 270, +z turns to +x, -z to -x, -x to +z and +x to -z.
            if (dir == 0) {
                return (byte) 3;
            }
            if (dir == 1) {
                return (byte) 2;
            }
            if (dir == 2) {
                return (byte) 0;
            }
            if (dir == 3) {
                return (byte) 1;
            }
        } else if (MathUtils.isEqualFloat(angle, 90.0f)) {
            // At 90, +z turns to -x, -z to +x, -x to -z and +x to +z.
            if (dir == 0) {
                return (byte) 2;
            }
            if (dir == 1) {
                return (byte) 3;
            }
            if (dir == 2) {
                return (byte) 1;
            }
            if (dir == 3) {
                return (byte) 0;
            }
        } else if (MathUtils.isEqualFloat(angle, 180.0f)) {
            // At 180 the result is the same as flipDirection.
            if (dir == 0) {
                return (byte) 1;
            }
            if (dir == 1) {
                return (byte) 0;
            }
            if (dir == 2) {
                return (byte) 3;
            }
            if (dir == 3) {
                return (byte) 2;
            }
        }
        return dir;
    }

    /**
     * Swaps +z with -z and -x with +x, so flipping twice returns the input, and values outside 0-3
     * pass through.
     */
    public static byte flipDirection(byte dir) {
        switch (dir) {
            case 0:
                return (byte) 1;
            case 1:
                return (byte) 0;
            case 2:
                return (byte) 3;
            case 3:
                return (byte) 2;
            default:
                return dir;
        }
    }

    /**
     * Any value outside 0-3 gives the zero vector.
     */
    public static Vector32 directionVector(byte dir) {
        switch (dir) {
            case 0:
                SCRATCH_VECTOR.set(0.0f, 0.0f, 1.0f);
                break;
            case 1:
                SCRATCH_VECTOR.set(0.0f, 0.0f, -1.0f);
                break;
            case 2:
                SCRATCH_VECTOR.set(-1.0f, 0.0f, 0.0f);
                break;
            case 3:
                SCRATCH_VECTOR.set(1.0f, 0.0f, 0.0f);
                break;
            default:
                SCRATCH_VECTOR.set(0.0f, 0.0f, 0.0f);
                break;
        }
        // Returns SCRATCH_VECTOR itself, so a caller who needs the vector after another call must
        // copy it first.
        return SCRATCH_VECTOR;
    }
}
