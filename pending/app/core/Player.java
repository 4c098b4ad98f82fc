package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class Player {
    public boolean active;

    public void setDropState(boolean arg0, boolean arg1) {
        
    }

    public Object listener;


    public short itemId;

    public TimeSpan itemKind;

    public static int DRAG_ACTIVE;

    public short quantity;

    public boolean isEnabled() {
        return false;
    }

    public Runnable onClick;

    public void setActive(boolean arg0) {
        this.active = arg0;
    }

    public boolean isActive() {
        return active;
    }
    public Player() {
    }
    public Player(short arg0, TimeSpan arg1, short arg2, short arg3, boolean arg4) {
    }
    public void consumeMatching(DrawContext context) {
        
    }
    public void updateItemView() {
        
    }
    public void refreshIcon() {
        
    }
    public void draw(DrawContext context) {
        
    }
    public void drawOverlay(DrawContext context, int x, int y, int extra) {
        
    }
    public void onDrop(ItemEntry entry) {
        
    }
    public boolean onMouseEvent(KeyEvent2 event) {
        return false;
    }
    public void layoutChildren() {
        
    }
    public void onRefresh(Event3 event) {
        
    }
    public void setItem(byte itemType, short itemIndex, short itemAmount) {
        
    }
}
