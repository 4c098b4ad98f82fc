package app.core;

public class Host extends Widget {

    public static ColorValue[] COLOR_VALUES;

    public static ColorValue[] colors;

    public static Color2[] COLORS;

    public void refresh(PokemonInstance arg0, int arg1) {
    }

    public int savedX;

    public int savedY;

    public ColorMode mode;

    public static ColorValue[] palette;

    public Host() {
    }

    public Host(MainHud arg0, PokemonInstance arg1, ColorMode arg2, boolean arg3, boolean arg4) {
    }
}
