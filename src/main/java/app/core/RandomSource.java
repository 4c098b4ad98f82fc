package app.core;

import java.util.Random;

/**
 * Component that exposes a Random; each subclass chooses which instance it returns. PLATFORM is
 * the one the program uses: each thread's own generator.
 */
public abstract class RandomSource {
    public static final RandomSource PLATFORM = new ThreadRandomSource();

    public abstract Random getRandom();

    /** The java.util.Random behind this source. */
    public final Random javaRandom() {
        return getRandom();
    }

    /** A random int from 0 to range, both included. */
    public static int nextInt(int range) {
        return PLATFORM.getRandom().nextInt(range + 1);
    }

    /** A random int from start to end, both included. */
    public static int nextIntInRange(int start, int end) {
        return start + PLATFORM.getRandom().nextInt(end - start + 1);
    }
}
