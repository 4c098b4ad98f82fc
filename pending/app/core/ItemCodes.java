package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class ItemCodes {
    public static Object toCode(short arg0) {
        return null;
    }
}
