package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class FooterWidget {
    public Object visible;

    public void arrange() {
        
    }
    public void setSize(Object arg0, Object arg1) {
        
    }
}
