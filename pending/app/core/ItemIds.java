package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class ItemIds {
    public static short baseId(short arg0) {
        return 0;
    }
}
