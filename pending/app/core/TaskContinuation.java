package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class TaskContinuation {
    public TaskImpl resultTask;

    public Object converter;

    public void fail(NullPointerException arg0) {
        
    }
}
