package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class SteppedSource {
    public static int stepFor(int arg0, Object arg1) {
        return 0;
    }
}
