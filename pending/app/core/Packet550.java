package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class Packet550 {
    public Scene handle(short arg0, BattleUnit arg1) {
        return null;
    }
}
