package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class ErrorUtils {
    public static void propagate(Exception arg0) {
        
    }
}
