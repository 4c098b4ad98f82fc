package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class BattleMode {
    public static int MODE_TWO;

    public static int MODE_ONE;
}
