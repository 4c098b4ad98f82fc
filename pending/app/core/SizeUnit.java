package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class SizeUnit {
    public float resolve(Cell2 cell) {
        return 0f;
    }
    public float getDefault() {
        return 0f;
    }
}
