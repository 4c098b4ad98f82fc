package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class ObjectArrays {
    public static Object indexOf(Button3 arg0, Button3[] arg1) {
        return null;
    }
}
