package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class TooltipHost {
    public TooltipWindow find(byte arg0, short arg1) {
        return null;
    }
}
