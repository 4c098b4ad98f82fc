package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class TabSelectListener {
    public TabSelectListener() {
    }
    public TabSelectListener(StatsWindow arg0, int arg1) {
    }
}
