package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class ByteColor {
    public ByteColor() {
    }
    public ByteColor(byte arg0, byte arg1, byte arg2, byte arg3) {
    }
}
