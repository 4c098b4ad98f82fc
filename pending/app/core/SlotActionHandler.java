package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class SlotActionHandler {
    public SlotActionHandler() {
    }
    public SlotActionHandler(InventoryItemPanel arg0, int arg1, ResourceRef arg2) {
    }
}
