package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class WidgetCallback {
    public WidgetCallback() {
    }
    public WidgetCallback(MailWindow arg0, int arg1, Button3 arg2) {
    }
}
