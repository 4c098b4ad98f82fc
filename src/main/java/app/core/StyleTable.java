package app.core;

/**
 * The window that shows one creature of the party: its sprite slides aside and back when the
 * shown creature changes (toggleState says which side), and its marking buttons light in
 * MARKING_COLORS.
 */
public class StyleTable extends ViewBase2 {
    /** The colour each marking button lights in when its bit is set; no palette ships, so all are plain white. */
    public static final ColorValue[] MARKING_COLORS = {
            ColorValue.WHITE, ColorValue.WHITE, ColorValue.WHITE,
            ColorValue.WHITE, ColorValue.WHITE, ColorValue.WHITE};

    /** The slide between two creatures while it plays; null before the first. */
    public SceneBuilder21 animation;
    /** 0 or 1: the side the sprite slides to next. */
    public int toggleState;
    /** The layer the slide plays over; without one a creature is shown at once. */
    public Widget overlay;
    /** The widget holding the creature's sprite. */
    public final Widget spriteHolder = new SpriteLabel();
    /** The creature shown, and its id; null while none is. */
    public PokemonInstance shown;
    public TimeSpan selectedId;

    /** Shows the creature given; the caller has already played any slide (animated is false then). */
    public void showPokemon(PokemonInstance pokemon, boolean animated) {
        this.shown = pokemon;
        this.selectedId = pokemon == null ? null : (TimeSpan) pokemon.cache;
        invalidateLayout();
    }

    /** Closes the window once its work is done. */
    public void finish() {
        close();
    }
}
