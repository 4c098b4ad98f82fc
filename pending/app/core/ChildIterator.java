package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class ChildIterator {
    public boolean hasNext() {
        return false;
    }

    public Object next() {
        return null;
    }
}
