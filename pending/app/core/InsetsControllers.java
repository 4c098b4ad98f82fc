package app.core;

import android.view.View;
import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class InsetsControllers {
    public static WindowInsetsHelper getInsetsController(View arg0) {
        return null;
    }
}
