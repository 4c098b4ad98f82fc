package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class ChannelMixer {
    public Object channelMask;

    public void applyChannelState(int arg0) {
        
    }
}
