package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class MainTabFilter {
    public MainTabFilter() {
    }
    public MainTabFilter(byte arg0, int arg1) {
    }
}
