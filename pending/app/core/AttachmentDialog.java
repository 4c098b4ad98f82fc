package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class AttachmentDialog {
    public void setAccountType(short arg0) {
        
    }

    public void buildGraph(Object arg0) {
        
    }
}
