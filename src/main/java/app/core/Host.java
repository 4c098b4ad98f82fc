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

    /** The sprite's animation channels; the second follows the first. */
    public AnimationChannel[] channels = {new AnimationChannel(), new AnimationChannel()};

    public static ColorValue[] palette;

    public Host() {
    }

    /** The monster the window shows. */
    public PokemonInstance pokemon;

    /** The widget the window was opened from; the window is modal over it. */
    public Widget modalParent;

    /** The widget the host's filter field hands its key input to (FilteredSource); nothing sets it yet. */
    public Widget channelWidget;

    /** A monster's window on the HUD, in the given colour mode. */
    public Host(MainHud hud, PokemonInstance pokemon, ColorMode mode, boolean arg3, boolean arg4) {
        this.pokemon = pokemon;
        this.mode = mode;
    }
}
