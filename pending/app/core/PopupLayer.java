package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class PopupLayer {
    public static PopupLayer instance;
    public void show(ConfirmDialog8 arg0) {
        
    }

    public void showStyled(String arg0, ConfirmDialog8 arg1) {
        
    }
}
