package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class RowBoxAdapter {
    public RowBoxAdapter() {
    }
    public RowBoxAdapter(int arg0) {
    }
}
