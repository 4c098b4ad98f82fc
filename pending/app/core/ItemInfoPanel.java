package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class ItemInfoPanel {
    public ActionButton getButton() {
        return null;
    }

    public void setSize(int arg0, int arg1) {
        
    }

    public void setPosition(int arg0, int arg1) {
        
    }

    public String title;

    public void handleKey(KeyEvent2 arg0) {
        
    }
    public ItemInfoPanel() {
    }
    public ItemInfoPanel(GameItem arg0, byte arg1, Object arg2) {
    }
    public void alignTo(Alignment2 arg0, int arg1) {
        
    }
}
