package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class EventTypeTable {
    public static short[] indices;
}
