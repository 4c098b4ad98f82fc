package app.core;

import eu.garrivo.client.AndroidLauncher;
import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class FilePicker {
    public AndroidLauncher launcher;

    public static AppLogger LOG;

    public Object pendingCallback;
}
