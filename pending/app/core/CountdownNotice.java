package app.core;

import java.time.Duration;
import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class CountdownNotice extends Widget {
    public int content;
    public CountdownNotice() {
    }
    public CountdownNotice(TimeSpan arg0, Duration arg1, Duration arg2) {
    }
}
