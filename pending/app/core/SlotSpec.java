package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class SlotSpec {
    public Object getHotkey() {
        return null;
    }

    public short level;

    public TimeSpan status;

    public int index;

    public Object getKind() {
        return null;
    }
}
