package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class PathBuilder {
    public Object currentRow;

    public Object buffer;

    public void append(RequestContext arg0) {
        
    }
}
