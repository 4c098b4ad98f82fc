package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class UiThread {
    public static UiThread instance;

    public static UiThread INSTANCE;
}
