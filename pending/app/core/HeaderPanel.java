package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class HeaderPanel extends Widget {
    public Object frame;

    public void setOffset(int arg0, int arg1) {
        
    }

}
