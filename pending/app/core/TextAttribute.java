package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class TextAttribute {
    public static int PREFORMATTED;
}
