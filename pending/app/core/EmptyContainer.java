package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class EmptyContainer {
    public void setName(String arg0) {
        
    }

    public void layoutCell(StatusLabel arg0) {
        
    }
}
