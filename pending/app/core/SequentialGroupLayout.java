package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class SequentialGroupLayout extends BaseChildGroup {
    public SequentialGroupLayout() {
    }
    public SequentialGroupLayout(Background arg0) {
    }
}
