package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class RangeMath {
    public static int clampInt(int arg0, int arg1, int arg2) {
        return 0;
    }
}
