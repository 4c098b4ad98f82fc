package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class Scrollbar {
    public boolean visible;

    public int lastFlingTime;

    public BattleSetupScreen owner;

    public Object listener;

    public Object position;

    public boolean scrollable;

    public int getMinWidth() {
        return 0;
    }

    public Object arrowButton;

    public Runnable[] listeners;

    public void setActive(boolean arg0) {
        
    }

    public void setValue(int arg0, boolean arg1) {
        
    }

    public int value;

    public int range;

    public int getMinHeight() {
        return 0;
    }

    public void setOverflow(int arg0) {
        
    }

    public void setSize(int arg0, int arg1) {
        
    }

    public void setTrackLength(int arg0) {
        
    }

    public Object stepSize;

    public int snapToStep(int arg0) {
        return 0;
    }

    public int extent;

    public boolean handleEvent(KeyEvent2 arg0) {
        return false;
    }
    public Scrollbar() {
    }
    public Scrollbar(int arg0) {
    }
    public void setPosition(int arg0, int arg1) {
        
    }
}
