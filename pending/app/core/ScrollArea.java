package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class ScrollArea extends Widget {

    public void setScrollbarPolicy(int arg0) {
        
    }


    public void setScrollbars(int arg0) {
        
    }

    public Object overscroll;
    public ScrollArea() {
    }
    public ScrollArea(Widget arg0) {
    }
    public void scrollToChild(EntryWidget arg0) {
        
    }
}
