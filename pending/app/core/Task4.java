package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class Task4 {
    public void setSize(int arg0, int arg1) {
        
    }

    public void setPreferredSize(int arg0, int arg1) {
        
    }

    public int width;

    public int height;

    public void setPosition(int arg0, int arg1) {
        
    }
    public Task4() {
    }
    public Task4(MainHud arg0, SelectionController arg1) {
    }
    public void execute() {
        
    }
}
