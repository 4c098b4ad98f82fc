package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class ListSorter {
    public byte[] order;

    public static byte[] DEFAULT_ORDER;
}
