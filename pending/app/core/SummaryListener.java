package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class SummaryListener {
    public SummaryListener() {
    }
    public SummaryListener(ReportScreen arg0, int arg1) {
    }
}
