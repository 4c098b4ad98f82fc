package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class Panel extends Background {


    public void setSequentialGroup(NodeB arg0) {
        
    }

    public void setParallelGroup(ParallelGroupLayout arg0) {
        
    }

    public void setHorizontalGroup(NodeB arg0) {
        
    }

}
