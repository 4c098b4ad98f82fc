package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class MenuItem2 {
    public Object action;
    public MenuItem2() {
    }
    public MenuItem2(String arg0) {
    }
}
