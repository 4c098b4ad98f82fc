package app.core;

/**
 * An int setting a slider adjusts: its value, the step between values and the bounds it stays in.
 */
public interface ValueAdjustable {
    void setValue(int value);

    int getValue();

    int getStep();

    int getMin();

    int getMax();
}
