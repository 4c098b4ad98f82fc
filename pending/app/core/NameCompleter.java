package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class NameCompleter {
    public NameCompleter() {
    }
    public NameCompleter(int arg0, HashSet arg1) {
    }
}
