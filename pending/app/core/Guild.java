package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class Guild {
    public Object getMembers() {
        return null;
    }
}
