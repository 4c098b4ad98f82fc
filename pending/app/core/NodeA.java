package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class NodeA {
    public void addGap(int arg0) {
        
    }

    public void warnUselessGap() {
        
    }

    public void addWidget(ToggleButtonWidget arg0) {
        
    }

    public void addWidgets(TextLabel3 arg0) {
        
    }

    public void addGroup(NodeA arg0) {
        
    }
}
