package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class EntryVisitor {
    public EntryVisitor() {
    }
    public EntryVisitor(Counter arg0, int arg1, StringBuilder arg2) {
    }
}
