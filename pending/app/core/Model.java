package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class Model {
    public Cell2 add(Widget arg0) {
        return null;
    }
}
