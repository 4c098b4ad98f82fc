package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class CellTable {
    public Cell2 addCell(Object arg0) {
        return null;
    }

    public Object row() {
        return null;
    }

    public void pad(float arg0) {
        
    }
}
