package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class CommandBus {
    public static CommandBus instance;

    public ArrayList entries;
}
