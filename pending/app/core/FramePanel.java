package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class FramePanel {
    public void setActive(boolean arg0) {
        
    }

    public void pack() {
        
    }
}
