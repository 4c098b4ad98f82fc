package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class DeferredScene implements Runnable {
    public DeferredScene() {
    }
    public DeferredScene(int arg0, SkillSelectPanel arg1) {
    }
    @Override
    public void run() {
        
    }
}
