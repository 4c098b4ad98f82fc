package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class FocusManager {
    public static void requestFocus(Widget arg0) {
        
    }
}
