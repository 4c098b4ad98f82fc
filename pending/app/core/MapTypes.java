package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class MapTypes {
    public static boolean hasDestinations(byte arg0) {
        return false;
    }
}
