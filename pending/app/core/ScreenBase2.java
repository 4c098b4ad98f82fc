package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class ScreenBase2 {
    public void addChild(SpriteLabel arg0) {
        
    }

    public void setStyleId(String arg0) {
        
    }

    public int width;

    public int height;

    public void setActive(boolean arg0) {
        
    }


    public static void postNotification() {
        
    }

    public int x;

    public int y;

    public PokemonInstance selected;

    public Object fallback;

    public void refresh() {
        
    }
    public void updateTimer(DrawContext context) {
        
    }
    public boolean handleInput(KeyEvent2 event) {
        return false;
    }
    public void render(DrawContext context) {
        
    }
    public void bindPlayer(SharedLoggerContract contract) {
        
    }
    public void setName(String arg0) {
        
    }

    public boolean isAttached() {
        return false;
    }

    public void activate() {
        
    }

    public void attach(ProgressBar2 arg0) {
        
    }

    public void show(Object arg0) {
        
    }
}
