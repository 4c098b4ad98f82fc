package app.core;

import eu.garrivo.client.AndroidLauncher;
import android.net.Uri;
import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class UriFile {
    public UriFile() {
    }
    public UriFile(AndroidLauncher arg0, Uri arg1) {
    }
}
