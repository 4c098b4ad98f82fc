package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class ActionTarget {
    public Object tierHandler;

    public Widget tierLabel;

    public Widget fallbackLabel;

    public Object state;
}
