package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class RadioGroup {
    public Object selected;

    public void select(RadioOption arg0) {
        
    }
}
