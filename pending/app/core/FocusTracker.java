package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class FocusTracker {
    public boolean armed;
    public FocusTracker() {
    }
    public FocusTracker(EditableValueWidget arg0) {
    }
}
