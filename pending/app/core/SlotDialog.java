package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class SlotDialog {
    public SlotDialog() {
    }
    public SlotDialog(MainHud arg0, byte arg1) {
    }
}
