package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class FrameAction {
    public FrameAction() {
    }
    public FrameAction(PlayerActionsFrame arg0, int arg1, Widget arg2) {
    }
}
