package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class GroupInfo {
    public boolean hasAtLeastTwo() {
        return false;
    }

    public int kind;

    public int shortA;
}
