package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class PanelClickListener implements Runnable {
    public PanelClickListener() {
    }
    public PanelClickListener(BattlePanel arg0, int arg1) {
    }
    @Override
    public void run() {
        
    }
}
