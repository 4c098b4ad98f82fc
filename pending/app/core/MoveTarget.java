package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class MoveTarget {
    public static int ALL;

    public static int SINGLE;
}
