package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class DispatchTask28 {
    public Object arg;
    public DispatchTask28() {
    }
    public DispatchTask28(Object arg0, int arg1, Object arg2) {
    }
}
