package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class StatKey {
    public static StatKey of(byte arg0, byte arg1) {
        return null;
    }

    public byte high;

    public byte low;
}
