package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class ItemUseDialogListener implements Runnable {
    public ItemUseDialogListener() {
    }
    public ItemUseDialogListener(ItemUseDialog arg0, int arg1) {
    }
    @Override
    public void run() {
        
    }
}
