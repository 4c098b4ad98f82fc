package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class KeyActionBinding16 {
    public void setEnabled(InternedName arg0, boolean arg1) {
        
    }
}
