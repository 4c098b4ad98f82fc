package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class Stepper {
    public Object nextStep(int arg0) {
        return null;
    }

    public void advance(int arg0) {
        
    }
}
