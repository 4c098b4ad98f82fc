package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class TextLabel3 extends Widget {
    public void setText3(String arg0) {
        
    }

    public void setDetail(String arg0) {
        
    }

    public void setActive(boolean arg0) {
        
    }

    public void setPosition(int arg0, int arg1) {
        
    }

    public int x;

    public int getLineHeightPx() {
        return 0;
    }

    public int y;

    public Widget parent;

    public void setStyleName(String arg0) {
        
    }

    public void setVisible(boolean arg0) {
        
    }

    public void setLabelText(String arg0) {
        
    }

    public boolean visible;

    public void draw(Object arg0) {
        
    }

    public void relayout() {
        
    }

    public Object image;

    public AnimatedSprite sprite;

    public void pack() {
        
    }

    public int width;

    public int getHeight() {
        return 0;
    }

    public Object component;


    public void setText(String arg0) {
        
    }

    public void setStyleKey(String arg0) {
        
    }

    public StringTable text;

    public String wrapText;

    public Object autoScale;

    public Object disabled;

    public void setLabelFor(Widget arg0) {
        
    }

    public boolean active;

    public int posY;

    public SelectionController states;

    public void setStyle(String arg0) {
        
    }

    public Object args;

    public void setKey(int arg0) {
        
    }

    public void setMinSize(int arg0, int arg1) {
        
    }

    public void setMaxSize(int arg0, int arg1) {
        
    }

    public void setStyleId(String arg0) {
        
    }

    public void updateSize() {
        
    }

    public Object tooltipDelay;

    public void setTooltip(String arg0) {
        
    }

    public void setStyleClass(String arg0) {
        
    }

    public void setHandler(DispatchTask24 arg0) {
        
    }

    public void setAnchor(Alignment arg0, int arg1, int arg2) {
        
    }

    public MarkerInterface renderer;

    public int getWidth() {
        return 0;
    }

    public Object prefSize;

    public void setIcon(Object arg0) {
        
    }

    public Object getTextWidth() {
        return null;
    }

    public int measureWidth() {
        return 0;
    }

    public MarkerInterface textStyle;

    public int getMaxWidth() {
        return 0;
    }

    public String font;

    public Object getWrapWidth() {
        return null;
    }

    public Object maxLines;

    public Object maxWidth() {
        return null;
    }

    public void setTheme(String arg0) {
        
    }

    public void reset() {
        
    }

    public int getContentWidth() {
        return 0;
    }
    public TextLabel3() {
    }
    public TextLabel3(Object arg0) {
    }
    public void doDraw(DrawContext context) {
        
    }
    public void applyStyle(SharedLoggerContract contract) {
        
    }
    public void fireLayout() {
        
    }
    public void arrange(SharedLoggerContract contract) {
        
    }
    public void measure(SharedLoggerContract contract) {
        
    }
    public int getPreferredWidth2() {
        return 0;
    }
    public int getMinWidth() {
        return 0;
    }
    public void updateText() {
        
    }
    public boolean onEvent(KeyEvent2 event) {
        return false;
    }
    public void render(DrawContext ctx, int mouseX, int mouseY, int partialTick) {
        
    }
    public void update(DrawContext context) {
        
    }
    public void setAlignment(Object arg0) {
        
    }

    public Object style;

    public void setHint(String arg0) {
        
    }

    public Object zOrder;
    public void tick() {
        
    }
}
