package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class SoundPool {
    public void queueGlRunnable(TaskRunnable3 arg0) {
        
    }

    public static int TASK_QUEUE;
}
