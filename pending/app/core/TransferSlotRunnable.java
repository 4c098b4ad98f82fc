package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class TransferSlotRunnable {
    public TransferSlotRunnable() {
    }
    public TransferSlotRunnable(InventoryItemPanel arg0, ItemEntry arg1, int arg2) {
    }
}
