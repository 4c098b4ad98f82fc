package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class GameContext3 extends Widget {
    public GameContext3() {
    }
    public GameContext3(ItemStack arg0, boolean arg1) {
    }
}
