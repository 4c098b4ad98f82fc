package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class IconCache {
    public static IconCache INSTANCE;
    public FileDescriptor resolve(GameItem arg0, boolean arg1) {
        return null;
    }
}
