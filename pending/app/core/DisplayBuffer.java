package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class DisplayBuffer {
    public DisplayBuffer() {
    }
    public DisplayBuffer(NibblePair arg0, Kind2 arg1) {
    }
}
