package app.core;

public class PaletteView {
    public static Object customEntries;

    public Object display;

    public static boolean useCustom;

    public Object buildCustom() {
        return null;
    }
}
