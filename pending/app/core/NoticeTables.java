package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class NoticeTables {
    public static int KIND_BY_CODE;
}
