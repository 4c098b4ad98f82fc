package app.core;

/**
 * The map screen's side panel (MapScreen.sectionContainer): the material picked for a green
 * highlight, with the highlight it replaced, and the layer of hex labels that shows the tiles'
 * permission bytes around the player, kept in entries and drawn in container on the stage.
 */
public final class Request2 extends Background {
    /** Read where the panel's actions run (DispatchTask24), so the class is set up first; no value. */
    public static final int processInfo = 0;

    /** The hex labels shown, one ByteHexPair per tile. */
    public final ArrayBase entries = new ArrayBase();

    /** The stage widget the hex labels are drawn in; null until the layer is first built. */
    public Widget container;

    /** The material whose highlight is on, or null. */
    public BitFlagSet flagSet;

    /** The highlight the material had before, put back when the highlight goes off. */
    public AmbientAttribute savedAttribute;

    /** The renderer of the world the effects of the panel's actions are shown in. */
    public StageRenderer worldRenderer;

    /** Takes the hex label layer off the stage ("Disable" in the debug menu). */
    @Override
    public void refresh() {
        if (this.container != null) {
            ArrayBaseIterator iterator = this.entries.iterator();
            while (iterator.hasNext()) {
                this.container.removeChild(((ByteHexPair) iterator.next()).hexText);
            }
            App.instance.removeChild(this.container);
        }
        this.entries.clear();
    }
}
