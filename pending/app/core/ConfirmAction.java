package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class ConfirmAction {
    public ConfirmAction() {
    }
    public ConfirmAction(Object arg0, Object arg1, Object arg2) {
    }
}
