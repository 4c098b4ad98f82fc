package app.core;

// Switch table for Variant values.
public abstract class VariantSwitchMap {
    /**
     * Entries 0 to 2 are set to 1 to 3; any further entry stays 0.
     */
    public static final int[] ordinals = new int[((Variant[]) Variant.VALUES.clone()).length];

    static {
        try {
            ordinals[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            Variant primary = Variant.PRIMARY;
            ordinals[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            Variant primary = Variant.PRIMARY;
            ordinals[2] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
