package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class UiActionRunnable {
    public UiActionRunnable() {
    }
    public UiActionRunnable(BattleScreen2 arg0, int arg1) {
    }
}
