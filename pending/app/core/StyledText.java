package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class StyledText {
    public StyledText() {
    }
    public StyledText(ContainerNode arg0, String arg1) {
    }
}
