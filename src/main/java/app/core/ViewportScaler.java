/*
 * Computes the size a source rectangle takes inside a target rectangle, with the rule picked by a
 * mode fixed at construction. Modes 0 to 4 keep the source aspect ratio, and modes 5 to 7 replace
 * one or both sides with target sides. Any other mode returns the source size unchanged. Under
 * float rules, a zero width or height gives infinite or NaN sizes.
 */
package app.core;

public final class ViewportScaler
extends CurveTypes {
    /**
     * Selects the scaling rule and never changes after construction.
     */
    public final int mode;

    public ViewportScaler(int n) {
        this.mode = n;
    }

    // Scales the source size into the target size by mode; the returned vector is shared.
    @Override
    public final Vector2 createCurve(float sourceWidth, float sourceHeight, float targetWidth, float targetHeight) {
        // Every branch writes into this one vector and returns it.
        Vector2 vector2 = LINEAR;
        int n = this.mode;
        switch (n) {
            // Fit: the source fits wholly inside the target. With source 800x600 and target
            // 1000x1000, the ratio 1 exceeds 0.75, so scale is 1000/800 = 1.25, giving 1000x750.
            case 0: {
                float scale;
                if (targetHeight / targetWidth > sourceHeight / sourceWidth) {
                    scale = targetWidth / sourceWidth;
                } else {
                    scale = targetHeight / sourceHeight;
                }
                vector2.x = sourceWidth * scale;
                vector2.y = sourceHeight * scale;
                return vector2;
            }
            // Fit as in mode 0, but never enlarges. With source 800x600 and target 400x400, scale
            // is 0.5, giving 400x300. With a 2000x2000 target, the scale of 2.5 is capped at 1,
            // giving 800x600.
            case 1: {
                float scale;
                if (targetHeight / targetWidth > sourceHeight / sourceWidth) {
                    scale = targetWidth / sourceWidth;
                } else {
                    scale = targetHeight / sourceHeight;
                }
                if (scale > 1.0f) {
                    scale = 1.0f;
                }
                vector2.x = sourceWidth * scale;
                vector2.y = sourceHeight * scale;
                return vector2;
            }
            // Fill: the comparison is reversed, so the source covers the target and may overflow
            // one side. With source 800x600 and target 1000x1000, scale is 1000/600, giving about
            // 1333x1000.
            case 2: {
                float scale;
                if (targetHeight / targetWidth < sourceHeight / sourceWidth) {
                    scale = targetWidth / sourceWidth;
                } else {
                    scale = targetHeight / sourceHeight;
                }
                vector2.x = sourceWidth * scale;
                vector2.y = sourceHeight * scale;
                return vector2;
            }
            // Matches the target width and keeps the aspect ratio, so the height may exceed the
            // target.
            case 3: {
                float scale = targetWidth / sourceWidth;
                vector2.x = sourceWidth * scale;
                vector2.y = sourceHeight * scale;
                return vector2;
            }
            // Matches the target height and keeps the aspect ratio, so the width may exceed the
            // target.
            case 4: {
                float scale = targetHeight / sourceHeight;
                vector2.x = sourceWidth * scale;
                vector2.y = sourceHeight * scale;
                return vector2;
            }
            // Stretches to the target exactly and ignores the aspect ratio.
            case 5: {
                vector2.x = targetWidth;
                vector2.y = targetHeight;
                return vector2;
            }
            // Takes the target width and keeps the source height.
            case 6: {
                vector2.x = targetWidth;
                vector2.y = sourceHeight;
                return vector2;
            }
            // Keeps the source width and takes the target height.
            case 7: {
                vector2.x = sourceWidth;
                vector2.y = targetHeight;
                return vector2;
            }
        }
        // Any mode outside 0 to 7 leaves the source size as it is.
        vector2.x = sourceWidth;
        vector2.y = sourceHeight;
        return vector2;
    }
}
