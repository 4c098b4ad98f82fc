/*
 * Switch map over Lane ordinals: ordinal 2 maps to 1, ordinal 3 to 2, and every other ordinal to
 * 0.
 */
package app.core;

public abstract class OrdinalMap {
    // Switch map over Lane ordinals.
    public static final int[] MINI_LOGO = new int[((Lane[]) Lane.ALL.clone()).length];

    static {
        try {
            MINI_LOGO[2] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            Lane third = Lane.THIRD;
            MINI_LOGO[3] = 2;
        } catch (NoSuchFieldError ignored) {}
    }
}
