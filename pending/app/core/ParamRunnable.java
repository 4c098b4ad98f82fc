package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class ParamRunnable {
    public ParamRunnable() {
    }
    public ParamRunnable(TownMap arg0, int arg1, EffectData arg2) {
    }
}
