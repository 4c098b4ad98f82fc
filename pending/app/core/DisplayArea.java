package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class DisplayArea {
    public Object viewWidth;

    public Object viewHeight;
}
