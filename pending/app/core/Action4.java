package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class Action4 {
    public Action4() {
    }
    public Action4(Object arg0) {
    }
}
