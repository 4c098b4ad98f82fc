package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class BaseEventHandler {
    public static Object getState(StorageTier arg0) {
        return null;
    }
}
