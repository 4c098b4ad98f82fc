package app.core;

public interface RangedValue {
    default int getValue() {
        return 0;
    }

    default int getMaxValue() {
        return 0;
    }

    default int getMinValue() {
        return 0;
    }

    default int getStepSize() {
        return 0;
    }

    default void setValue(int value) {
    }
}
