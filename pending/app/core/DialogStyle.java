package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class DialogStyle {
    public static int FINISHED;

    public static int REVIEW;
}
