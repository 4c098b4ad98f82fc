package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class ObjectArrays {
    public static int indexOf(Button3 arg0, Button3[] arg1) {
        return 0;
    }
}
