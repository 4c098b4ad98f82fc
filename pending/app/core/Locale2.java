package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class Locale2 {
    public static Locale2 lookup(String arg0) {
        return null;
    }

    public static Locale2 TEXT;
}
