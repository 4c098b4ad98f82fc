package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class ModelsButton {
    public AnimatedSprite icon;

    public Object iconAlignment;

    public Object prefWidth;

    public Object prefHeight;

    public Object item;
    public ModelsButton() {
    }
    public ModelsButton(String arg0, int arg1, int arg2) {
    }
}
