package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class EnumOrdinalMap5 {
    public static int[] ordinalMap;
}
