package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class InteractionPanel {
    public void close() {
        
    }

    public Object ownerTrack;

    public Object dragPanel;

    public Object listener;

    public Object items;

    public void dismiss() {
        
    }
}
