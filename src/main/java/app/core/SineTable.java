package app.core;

/**
 * Sine values sampled over one full turn.
 */
public abstract class SineTable {

    /** 16384 entries covering [0, 2π). */
    public static final float[] sineTable = new float[16384];

    static {
        // Samples bin centres, (i + 0.5) / 16384 of a turn; the quarter-turn entries are then set
        // exactly.
        for (int i = 0; i < 16384; i++)
            sineTable[i] = (float) Math.sin(((i + 0.5f) / 16384f) * (float) (Math.PI * 2));
        sineTable[0] = 0f;
        sineTable[4096] = 1f;
        sineTable[8192] = 0f;
        sineTable[12288] = -1f;
    }

}
