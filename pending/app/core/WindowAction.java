package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class WindowAction {
    public WindowAction() {
    }
    public WindowAction(GuildWindow arg0, int arg1) {
    }
}
