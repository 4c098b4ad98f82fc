package app.core;

/**
 * Switch lookup table for {@link Affinity} cases: HIGH is 1, MEDIUM 2, LOW 3, NONE unmapped.
 */
public abstract class AffinitySwitch {
    public static final int[] map = new int[Affinity.values().length];

    static {
        map[Affinity.HIGH.index] = 1;
        map[Affinity.MEDIUM.index] = 2;
        map[Affinity.LOW.index] = 3;
    }
}
