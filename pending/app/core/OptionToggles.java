package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class OptionToggles {
    public Object[] toggles;

    public ArrayList options;
}
