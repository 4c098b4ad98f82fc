package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class Slot5 {
    public void setStyleClass(String arg0) {
        
    }

    public Object fadeMillis;

    public void addListener(Object arg0) {
        
    }

    public void setActive(boolean arg0) {
        
    }

    public void setEnabled(boolean arg0) {
        this.enabled = arg0;
    }

    public AnimatedSprite sprite;

    public void setStyleName(String arg0) {
        
    }

    public void setDetail(Object arg0) {
        
    }

    public AnimatedSprite subSprite;

    public void setStatusInfo(double arg0, ButtonState arg1, boolean arg2) {
        
    }

    public void setText2(String arg0) {
        
    }

    public void setHint(String arg0) {
        
    }

    public Object clicker;

    public String label;

    public void pack() {
        
    }

    public int height;

    public int width;

    public int x;

    public int y;

    public void setFixedSize(int arg0, int arg1) {
        
    }

    public void setSize(int arg0, int arg1) {
        
    }

    public static Object defaultHeight() {
        return null;
    }

    public static Object defaultWidth() {
        return null;
    }

    public void setPreferredSize(int arg0, int arg1) {
        
    }

    public void setMinimumSize(int arg0, int arg1) {
        
    }

    public void setMaximumSize(int arg0, int arg1) {
        
    }

    public Object dragHandler;

    public Object tooltipDelay;

    public static int getWidthScale() {
        return 0;
    }

    public static int getWidthLimit() {
        return 0;
    }

    public static int getHeightScale() {
        return 0;
    }

    public static int getHeightLimit() {
        return 0;
    }

    public Object state;

    public static int screenWidth() {
        return 0;
    }

    public static int screenHeight() {
        return 0;
    }

    public Object frame;

    public Object highlight;

    public void setDescription(String arg0) {
        
    }

    public void setIcon(Object arg0) {
        
    }

    public boolean focusable;

    public void addStyleClass(String arg0) {
        
    }

    public AnimatedSprite icon;

    public void setLabel(Object arg0) {
        
    }

    public static float getScreenWidth() {
        return 0f;
    }

    public static int getScreenSize() {
        return 0;
    }

    public TimeSpan channelType;

    public void setVisible(boolean arg0) {
        
    }

    public boolean isFocused() {
        return false;
    }

    public static int screenLeft() {
        return 0;
    }

    public static int screenTop() {
        return 0;
    }
    public Slot5() {
    }
    public Slot5(String arg0, String arg1) {
    }
    public void draw(DrawContext context) {
        
    }
    public void drawOverlay(DrawContext handle, int x, int y, int opacity) {
        
    }
    public boolean onMouseEvent(KeyEvent2 event) {
        return false;
    }
    public void layoutButtons() {
        
    }
    public void layoutChildren() {
        
    }
    public void onEvent(SharedLoggerContract event) {
        
    }
    public void layout() {
        
    }
    public void refreshLayout(SharedLoggerContract label) {
        
    }
    public void setAlignment(Alignment2 arg0) {
        
    }

    public void setAnchor(Alignment2 arg0, int arg1, int arg2) {
        
    }

    public void setPosition(int arg0, int arg1) {
        
    }

    public void setTooltip(String arg0) {
        
    }


    public void setPrefSize(int arg0, int arg1) {
        
    }

    public boolean enabled;


    public void setMinSize(int arg0, int arg1) {
        
    }

    public void setMaxSize(int arg0, int arg1) {
        
    }

    public boolean isEnabled() {
        return enabled;
    }

    public Object biasX;

    public Object biasY;
    public void setupSlots() {
        
    }
    public void onLayout(SharedLoggerContract reporter) {
        
    }
    public void setClickListener(MailAction arg0) {
        
    }
}
