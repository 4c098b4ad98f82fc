package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class Popup {
    public Object onClose;

    public void dismiss() {
        
    }
    public Object state;
}
