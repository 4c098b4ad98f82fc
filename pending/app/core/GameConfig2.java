package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class GameConfig2 {
    public static boolean applyInsets;

    public static Object battlePanning;

    public static int textSpeed;

    public static boolean hudHidden;

    public static String getDateFormat() {
        return null;
    }

    public static Object getMultilineStyle() {
        return null;
    }

    public static boolean minimapOnLeft;

    public static Object chatMode;

    public static boolean hotbarSwapParty;

    public static Object getChatFont() {
        return null;
    }

    public static String getCjkFontMode() {
        return null;
    }

    public static boolean matchesInput(int arg0, ActionTypes arg1) {
        return false;
    }

    public static boolean instantReplays;

    public static boolean modelCacheRegenerate;

    public static void saveConfig() {
        
    }

    public static boolean modelCacheEnabled;

    public static boolean androidImmersiveMode;

    public static boolean particlesEnabled;

    public static boolean musicMuteUnfocused;

    public static Object language;

    public static boolean autoReplenishPpItems;

    public static Object locale;

    public static Object romPath0;

    public static Object romPath1;

    public static Object romPath2;

    public static Object reloadPending;

    public static Object romPath4;

    public static Object romPath3;

    public static Object musicVolume;

    public static Object sfxVolume;

    public static Object systemVolume;
    public static boolean isInputTriggered(KeyEvent2 arg0, ActionTypes arg1) {
        return false;
    }

    public static Object getFont(int arg0) {
        return null;
    }

    public static Object hotkeyBarX;

    public static Object hotkeyBarY;

    public static Object configDirty;
    public static Object nativeControllerSupport;
}
