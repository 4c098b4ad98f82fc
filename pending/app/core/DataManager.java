package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class DataManager {
    public boolean isReady() {
        return false;
    }

    public Object getCatalog() {
        return null;
    }
}
