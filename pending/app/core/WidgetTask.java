package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class WidgetTask {
    public WidgetTask() {
    }
    public WidgetTask(ConfirmWidget3 arg0, int arg1) {
    }
}
