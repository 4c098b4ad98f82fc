package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class DialogWindow {
    public void pack() {
        
    }
    public DialogWindow() {
    }
    public DialogWindow(MainHud arg0) {
    }
    public void alignTo(Alignment2 arg0) {
        
    }
}
