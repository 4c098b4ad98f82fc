package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class EntityMenuTask {
    public EntityMenuTask() {
    }
    public EntityMenuTask(App arg0, boolean arg1, ArrayList arg2, int arg3, int arg4) {
    }
}
