package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class GroupInfo extends Widget {
    public boolean hasAtLeastTwo() {
        return false;
    }

    public int kind;

    public int shortA;
}
