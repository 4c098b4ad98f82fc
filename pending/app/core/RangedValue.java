package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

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
