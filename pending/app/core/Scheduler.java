package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class Scheduler {
    public static void schedule(DeferredStep arg0, float arg1) {
        
    }
}
