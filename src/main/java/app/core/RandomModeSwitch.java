package app.core;

/**
 * The case number of each RandomMode, by ordinal, for RandomUtil's switches: 1 picks the seeded
 * generator, 2 the secure one.
 */
public final class RandomModeSwitch {
    public static final int[] map = new int[RandomMode.values().length];

    static {
        map[RandomMode.PSEUDO.ordinal()] = 1;
        map[RandomMode.SECURE.ordinal()] = 2;
    }

    private RandomModeSwitch() {
    }
}
