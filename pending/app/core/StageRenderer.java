package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class StageRenderer {
    public Object createHud() {
        return null;
    }

    public Object tweenCallback;

    public Object cameraTween;
}
