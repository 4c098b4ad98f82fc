package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class ConfirmPopup extends Widget {
    public ConfirmPopup() {
    }
    public ConfirmPopup(GameObject arg0, BattleSetupScreen arg1) {
    }
}
