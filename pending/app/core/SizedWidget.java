package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class SizedWidget extends Button3 {

    public void layoutSelf() {
        
    }





    public SizedWidget() {
    }
    public SizedWidget(String arg0, int arg1, int arg2) {
    }
    public SizedWidget(String arg0) {
    }



}
