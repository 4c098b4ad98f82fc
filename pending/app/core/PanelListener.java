package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class PanelListener {
    public PanelListener() {
    }
    public PanelListener(AvatarItemPanel arg0, int arg1) {
    }
}
