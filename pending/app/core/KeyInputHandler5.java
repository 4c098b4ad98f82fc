package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class KeyInputHandler5 {
    public boolean test(Button3 arg0) {
        return false;
    }
    public KeyInputHandler5() {
    }
    public KeyInputHandler5(int arg0) {
    }
}
