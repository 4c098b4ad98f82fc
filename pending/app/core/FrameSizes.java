package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class FrameSizes {
    public static int WIDTH;

    public static int HEIGHT;
}
