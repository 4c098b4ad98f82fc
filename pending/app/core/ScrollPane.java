package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class ScrollPane extends Widget {
    public void setScrollbarPolicy(int arg0) {
        
    }

    public void markLayoutDirty() {
        
    }


    public void scrollToChild(Button3 arg0) {
        
    }

    public void setContent(Object arg0) {
        
    }


    public Object arrowKeysEnabled;

    public void fillViewport() {
        
    }





    public Scrollbar verticalScrollbar;

    public void setVerticalScrollPosition(int arg0) {
        
    }

    public BoxButton content;

    public void scrollTo(ActionButton arg0) {
        
    }




    public void setLocation(int arg0, int arg1) {
        
    }


    public UnitData data;

    public static Object downArrowArmedKey;
    public ScrollPane() {
    }
    public ScrollPane(Object arg0) {
    }
    public Object moveTo(int arg0, Object arg1) {
        return null;
    }
}
