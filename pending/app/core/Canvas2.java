package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class Canvas2 {
    public Object time;
}
