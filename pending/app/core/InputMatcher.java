package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class InputMatcher {
    public static boolean matchesInput(TimeSpan arg0, Object arg1) {
        return false;
    }
}
