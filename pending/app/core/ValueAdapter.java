package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class ValueAdapter {
    public ValueAdapter() {
    }
    public ValueAdapter(int arg0) {
    }
}
