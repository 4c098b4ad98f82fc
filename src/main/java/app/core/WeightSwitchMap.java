package app.core;

public class WeightSwitchMap {
    public static int[] map;
}
