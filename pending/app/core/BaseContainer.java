package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class BaseContainer {
    public Object container;

    public AuctionScreen[] screens;

    public void addChild(Widget arg0) {
        
    }

    public void setSize(int arg0, int arg1) {
        
    }

    public void setPreferredSize(int arg0, int arg1) {
        
    }


    public void clearFocus() {
        
    }

    public Widget getFocusParent() {
        return null;
    }

    public void setFrameStyle(int arg0) {
        
    }



    public void setNavigation(TaskGraph arg0) {
        
    }


    public Widget getHandler() {
        return null;
    }
    public BaseContainer() {
    }
    public BaseContainer(boolean arg0, boolean arg1) {
    }
    public void onUpdateState(DrawContext dh) {
        
    }
    public void refresh() {
        
    }
    public boolean onKeyPressed(KeyEvent2 e) {
        return false;
    }
    public void onActivate(DrawContext dh) {
        
    }
    public void release() {
        
    }
    public void onDetach(DrawContext dh) {
        
    }
    public void layout() {
        
    }
    public boolean onChildRemoved(Widget cx) {
        return false;
    }
    public boolean onKeyEvent(KeyEvent2 c) {
        return false;
    }
    public void clearShapes(FlexLayout arg0) {
        
    }

    public ArrayBase controller;

    public void addTask(CommandTask2 arg0) {
        
    }



    public void onUpdate(DrawContext context) {
        
    }
    public boolean dispose() {
        return false;
    }
    public void onInput(Event3 event) {
        
    }
}
