package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class ButtonStateRunnable {
    public void fire() {
        
    }
    public ButtonStateRunnable() {
    }
    public ButtonStateRunnable(int arg0, Button3 arg1) {
    }
}
