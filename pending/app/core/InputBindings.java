package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class InputBindings {
    public static boolean matchesInput(int arg0, Object arg1) {
        return false;
    }
}
