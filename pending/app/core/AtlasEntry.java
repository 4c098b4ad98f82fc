package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class AtlasEntry {
    public String name;

    public Object layerIndex;
}
