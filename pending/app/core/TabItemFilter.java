package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class TabItemFilter {
    public TabItemFilter() {
    }
    public TabItemFilter(Direction2 arg0, byte arg1, int arg2) {
    }
}
