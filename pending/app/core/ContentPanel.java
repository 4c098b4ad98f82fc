package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class ContentPanel extends Widget {

    public Object autoLayout;

    public void setHorizontalGroup(BaseChildGroup arg0) {
        
    }

    public void setVerticalGroup(BaseChildGroup arg0) {
        
    }

    public void detach(EditorScreen arg0) {
        
    }
}
