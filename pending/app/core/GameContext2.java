package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class GameContext2 {
    public boolean closing;

    public Object character;

    public Object activeSlot;

    public short[] blockedIds;
}
