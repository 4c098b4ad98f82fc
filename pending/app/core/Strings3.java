package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class Strings3 {
    public static BaseChildGroup get(int arg0) {
        return null;
    }
}
