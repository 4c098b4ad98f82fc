package app.core;

public class EnumOrdinalMap5 {
    public static int[] ordinalMap;
}
