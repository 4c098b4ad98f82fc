package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class AvatarWidget {
    public AvatarWidget() {
    }
    public AvatarWidget(int arg0, int arg1, ByteBundle arg2) {
    }
}
