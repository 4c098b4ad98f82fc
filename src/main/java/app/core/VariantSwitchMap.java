/*
 * Two static lookup tables filled once at class load. The first is sized by VariantKind.values()
 * and maps indices 1 and 3 to 1 and 2. The second is sized by a clone of VALUES and maps indices
 * 0, 1 and 2 to 1, 2 and 3. Unset slots stay 0.
 */
package app.core;

// Maps Variant ordinals to switch case labels
public abstract class VariantSwitchMap {
    public static final int[] $SwitchMap$app$core$Variant = new int[VariantKind.values().length];

    static {
        try {
            $SwitchMap$app$core$Variant[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$core$Variant[3] = 2;
        } catch (NoSuchFieldError e) {
        }
    }

    public static final int[] ordinals = new int[((VariantKind[]) VariantKind.VALUES.clone()).length];

    static {
        try {
            ordinals[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            VariantKind primary = VariantKind.PRIMARY;
            ordinals[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            VariantKind primary = VariantKind.PRIMARY;
            ordinals[2] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
