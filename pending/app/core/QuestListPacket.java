package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class QuestListPacket {
    public Object quality;

    public Object mode;

    public Object slot;
}
