package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class ContextMenuPopup {
    public void addItem(SpriteMenuButton arg0) {
        
    }

    public Object items;

    public void addEntry(String arg0, Sprite3 arg1) {
        
    }
}
