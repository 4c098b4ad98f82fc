package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class ContentPanel extends Background {




    public void detach(EditorScreen arg0) {
        
    }
}
