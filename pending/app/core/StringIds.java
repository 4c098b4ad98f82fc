package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class StringIds {
    public static int INDEX_CANCEL;

    public static int INDEX_CLOSE;

    public static int CANCEL;

    public static int UPDATER_DISABLED;

    public static int NOT_ENOUGH_STORAGE;
}
