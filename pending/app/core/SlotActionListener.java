package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class SlotActionListener {
    public SlotActionListener() {
    }
    public SlotActionListener(InventoryItemPanel arg0, ItemEntry arg1, Object arg2, int arg3) {
    }
}
