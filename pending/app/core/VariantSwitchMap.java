package app.core;

// Maps Variant ordinals to switch case labels
public abstract class VariantSwitchMap {
    /**
     * Variant needs at least four constants; an out-of-range write here is not caught.
     */
    public static final int[] $SwitchMap$app$core$Variant = new int[Variant.values().length];

    static {
        // Ordinals 1 and 3 get labels 1 and 2; every other ordinal stays 0.
        try {
            $SwitchMap$app$core$Variant[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$core$Variant[3] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
