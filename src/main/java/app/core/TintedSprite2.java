/*
 * Builds a ColoredStyle in one of three ways: empty, copied from another instance, or from a set
 * of colors.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;

public final class TintedSprite2 extends ColoredStyle {

    /** Constructors **/
    // region

    public TintedSprite2() {
    }

    public TintedSprite2(TintedSprite2 source) {
        super(source);

        // A null source throws NullPointerException at this line at the latest.
        source.getClass();
    }

    public TintedSprite2(RectPainter focusedBackground, RectPainter normalBackground,
                         ColorSource fontColor, Color inactiveFontColor) {
        // Of the four arguments, only inactiveFontColor is stored, as upColor.
        upColor = inactiveFontColor;
    }

    // endregion

}
