package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class TradeScreen {
    public static ColorValue SLOT_MASK_SELF;

    public Object dialog;

    public BoxSlotWidget[][] boxSlots;
}
