package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class HistoryListener {
    public HistoryListener() {
    }
    public HistoryListener(TableBuilder arg0, int arg1) {
    }
}
