package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class SlotClickTask {
    public SlotClickTask() {
    }
    public SlotClickTask(SeedPlantDialog3 arg0, ItemSlot5 arg1, int arg2, int arg3) {
    }
}
