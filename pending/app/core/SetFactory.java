package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class SetFactory {
    public SetFactory() {
    }
    public SetFactory(int arg0) {
    }
}
