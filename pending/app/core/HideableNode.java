package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class HideableNode extends Widget {

    public void addListener(ModeRunner arg0) {
        
    }


    public void setChildWidget(String arg0) {
        
    }

    public void setText2(String arg0) {
        
    }
    public HideableNode() {
    }
    public HideableNode(String arg0) {
    }
}
