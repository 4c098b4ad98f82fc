package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class ActionButton extends Button3 {





    public Object tag;



    public ActionList actions;
    public ActionButton() {
    }
    public ActionButton(Object arg0) {
    }
    public void setAction(DispatchTask28 arg0) {
        
    }
}
