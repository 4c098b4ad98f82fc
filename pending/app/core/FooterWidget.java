package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class FooterWidget extends Widget {

    public void arrange() {
        
    }
    public void setSize(Object arg0, Object arg1) {
        
    }
}
