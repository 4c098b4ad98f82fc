package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class Model {
    public Object add(Widget arg0) {
        return null;
    }
}
