package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class BuilderConsumer {
    public BuilderConsumer() {
    }
    public BuilderConsumer(Builder arg0, int arg1) {
    }
}
