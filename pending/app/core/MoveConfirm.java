package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class MoveConfirm {
    public MoveConfirm() {
    }
    public MoveConfirm(SkillSelectPanel arg0, String arg1, byte arg2, byte arg3) {
    }
}
