package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class ItemCatalog {
    public static short typeIdOf(short arg0) {
        return 0;
    }
}
