package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class SlotClickListener {
    public SlotClickListener() {
    }
    public SlotClickListener(MonsterPanel arg0, byte arg1, DispatchTask20 arg2, int arg3) {
    }
}
