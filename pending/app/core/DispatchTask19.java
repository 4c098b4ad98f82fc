package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class DispatchTask19 {
    public DispatchTask19() {
    }
    public DispatchTask19(Object arg0, int arg1, Object arg2) {
    }
}
