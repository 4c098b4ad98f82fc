package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class MessageCollector {
    public MessageCollector() {
    }
    public MessageCollector(MultiSelection arg0, int arg1, StringBuilder arg2) {
    }
}
