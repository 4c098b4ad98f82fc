package app.core;

import com.badlogic.gdx.graphics.Color;

/**
 * How a sprite batch blends what it draws, and the packed tints the player sprites draw with:
 * defaultColor is the current tint of the map sprites (white until set), TINT_BITS the tint of the
 * front hair layer.
 */
public final class BlendMode {
    /** Source alpha over the destination (GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA). */
    public static final BlendMode DEFAULT = new BlendMode(770, 771);

    public static float defaultColor = Color.WHITE_FLOAT_BITS;
    public static float TINT_BITS = Color.WHITE_FLOAT_BITS;
    /** How much the map animates its tiles; 0 draws no tile animation. */
    public static int animationLevel = 1;

    public final int srcFunc;
    public final int dstFunc;

    public BlendMode(int srcFunc, int dstFunc) {
        this.srcFunc = srcFunc;
        this.dstFunc = dstFunc;
    }
}
