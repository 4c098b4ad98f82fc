package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class FrameSink extends Widget {

    public FrameSink() {
    }
    public FrameSink(ItemCategory arg0) {
    }
}
