package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class WindowActionListener {
    public WindowActionListener() {
    }
    public WindowActionListener(WordPingWindow arg0, MainHud arg1, int arg2) {
    }
}
