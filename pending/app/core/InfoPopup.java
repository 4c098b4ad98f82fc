package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class InfoPopup extends Widget {
    public InfoPopup() {
    }
    public InfoPopup(GameObject arg0, BattleSetupScreen arg1) {
    }
}
