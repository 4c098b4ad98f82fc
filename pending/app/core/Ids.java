package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class Ids {
    public static int CANCEL;

    public static int NONE_TEXT;
}
