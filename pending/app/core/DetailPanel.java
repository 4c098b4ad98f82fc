package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class DetailPanel {
    public Object getFocusTarget() {
        return null;
    }

    public void handleKey(KeyEvent2 arg0) {
        
    }
}
