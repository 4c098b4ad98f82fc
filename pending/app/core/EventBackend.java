package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class EventBackend {
    public EventInternal decorate(EventInternal arg0) {
        return null;
    }
}
