package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class TextInput {
    public ShortShortMap context;

    public PartyScreen view;
}
