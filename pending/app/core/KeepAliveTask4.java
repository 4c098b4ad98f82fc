package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class KeepAliveTask4 {
    public void setActive(boolean arg0) {
        
    }
}
