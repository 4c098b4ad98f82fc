package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class KeyEvent2 {
    public int code;

    public int keyCode;

    public boolean isPressed() {
        return false;
    }

    public Object clickCount;

    public boolean isRepeat() {
        return false;
    }

    public int type;

    public int action;

    public int modifiers;

    public boolean isDown() {
        return false;
    }

    public TaskGraph source;

    public TimeSpan key;

    public boolean isMouseEvent() {
        return false;
    }

    public int x;

    public int y;

    public int input;

    public boolean isClick() {
        return false;
    }

    public ActionButton button;

    public int flags;

    public int kind;

    public boolean isKeyDown() {
        return false;
    }
}
