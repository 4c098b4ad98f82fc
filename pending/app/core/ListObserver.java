package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class ListObserver {
    public void itemsInserted(int arg0, int arg1) {
        
    }
}
