package app.core;

/**
 * A ranged value whose step grows with the value: the adjuster asks it for the step at the value
 * it moves from.
 */
public abstract class SteppedSource implements ValueAdjustable {
    /** Pairs of (lowest value, step) in rising order of value. */
    public abstract Object getStepTable();

    /** The step of the last pair whose lowest value is at most {@code value}; 1 below them all. */
    public static int stepFor(int value, Object table) {
        int[] pairs = (int[]) table;
        int step = 1;
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            if (value >= pairs[i])
                step = pairs[i + 1];
        }
        return step;
    }
}
