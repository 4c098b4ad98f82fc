package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class EscapeStackEntry {
    public Object widgetId;

    public Object ki;
}
