/*
 * Maps each Category's index to a case number: ZERO to 1, TWO to 2, ONE to 3, THREE to 4, and
 * every other category to 0. A missing constant raises NoSuchFieldError, which is caught so that
 * its slot stays 0.
 */
package app.core;

/**
 * Lookup table from a Category to its switch case number.
 */
public abstract class TransitionKindIndex {

    public static final int[] kindIndexMap = new int[Category.VALUES.length];

    static {
        try {
            kindIndexMap[Category.ZERO.index] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            kindIndexMap[Category.TWO.index] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            kindIndexMap[Category.ONE.index] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            kindIndexMap[Category.THREE.index] = 4;
        } catch (NoSuchFieldError ignored) {
        }

    }
}
