package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class DifficultyIndexMap {
    public static short[] indices;
}
