package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class EventListenerBase extends TextLabel3 {



    public EventListenerBase() {
    }
    public EventListenerBase(String arg0) {
    }



}
