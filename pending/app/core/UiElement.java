package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class UiElement {
    public void setStyleClass(String arg0) {
        
    }

    public void addChild(Widget arg0) {
        
    }

    public void prepare() {
        
    }

    public void setSize(int arg0, int arg1) {
        
    }

    public void validate() {
        
    }

    public void setPadding(int arg0, int arg1, int arg2, int arg3) {
        
    }
    public void setupLayout() {
        
    }
    public int getPreferredWidth() {
        return 0;
    }
    public int getPreferredHeight() {
        return 0;
    }
    public void drawContent(DrawContext context) {
        
    }
    public void setAlignment(Alignment2 arg0) {
        
    }
}
