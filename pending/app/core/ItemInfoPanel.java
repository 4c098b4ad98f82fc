package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class ItemInfoPanel extends Widget {
    public ActionButton getButton() {
        return button;
    }



    public String title;

    public ItemInfoPanel() {
    }
    public ItemInfoPanel(GameItem arg0, byte arg1, Object arg2) {
    }
}
