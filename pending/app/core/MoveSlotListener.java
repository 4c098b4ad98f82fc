package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class MoveSlotListener {
    public MoveSlotListener() {
    }
    public MoveSlotListener(MoveTutorPanel arg0, SortKey3 arg1, int arg2, int arg3) {
    }
}
