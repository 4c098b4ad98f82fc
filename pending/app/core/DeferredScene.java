package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class DeferredScene {
    public DeferredScene() {
    }
    public DeferredScene(int arg0, SkillSelectPanel arg1) {
    }
}
