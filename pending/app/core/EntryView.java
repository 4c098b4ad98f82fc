package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class EntryView {
    public EntryView() {
    }
    public EntryView(ShortMap arg0) {
    }
    public Iterator iterator() {
        return null;
    }
}
