package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class FinishableTask {
    public static int NO_INDEX;

    public void finish(byte arg0) {
        
    }
}
