package app.core;

/**
 * Makes the corner a shape's corner family names: 1 is a cut corner (ArcShape, a straight line
 * across), anything else a rounded one (CornerArcPath).
 */
public final class CornerFactory {
    private CornerFactory() {
    }

    public static UiBridge create(int cornerFamily) {
        if (cornerFamily == 1) {
            return new ArcShape();
        }
        return new CornerArcPath();
    }
}
