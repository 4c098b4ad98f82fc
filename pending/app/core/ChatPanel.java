package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class ChatPanel {
    public Object inputState;

    public boolean active;

    public void dismiss() {
        
    }
}
