package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class PacketConnection {
    public void sendPacket(IntPayload3 arg0) {
        
    }
}
