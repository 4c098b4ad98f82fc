package app.core;

public class RangeMath {
    public static int clampInt(int arg0, int arg1, int arg2) {
        return 0;
    }
}
