package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class ItemCell {
    public ItemCell() {
    }
    public ItemCell(ItemStack arg0, boolean arg1) {
    }
}
