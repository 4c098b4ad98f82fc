package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class ConfirmButtonHandler {
    public ConfirmButtonHandler() {
    }
    public ConfirmButtonHandler(ConfirmDialog10 arg0, int arg1) {
    }
}
