package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class Task4 extends Widget {




    public Task4() {
    }
    public Task4(MainHud arg0, SelectionController arg1) {
    }
}
