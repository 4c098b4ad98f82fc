package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class ExpState {
    public Object level;

    public Object exp;
}
