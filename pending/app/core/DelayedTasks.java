package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class DelayedTasks {
    public static void schedule(FlushTask arg0, float arg1) {
        
    }
}
