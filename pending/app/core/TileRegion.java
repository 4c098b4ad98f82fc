package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class TileRegion {
    public Object[] subtiles;

    public AnimationFrames[][] animations;
}
