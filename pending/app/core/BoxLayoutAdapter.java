package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class BoxLayoutAdapter {
    public BoxLayoutAdapter() {
    }
    public BoxLayoutAdapter(int arg0) {
    }
}
