package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class CursorInputHandler {
    public CursorInputHandler() {
    }
    public CursorInputHandler(int arg0, InventoryItemPanel arg1, ChannelBank arg2, ItemEntry arg3) {
    }
}
