package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class DialogRequest {
    public Object hideToolbar;
    public DialogRequest() {
    }
    public DialogRequest(String arg0, CommandTask2 arg1, Object arg2) {
    }
}
