package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class CoopProgressPanel {
    public MapTimer timer;

    public ProgressBar2 progressBar;

    public Object progressTable;

    public Object progressLabel;

    public Object infoButton;
}
