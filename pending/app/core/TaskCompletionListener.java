package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class TaskCompletionListener {
    public void onResult(Object arg0) {
        
    }
}
