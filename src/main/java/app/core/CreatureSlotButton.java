package app.core;

/** A button that holds a creature slot's parts; its click listeners are the button's (Button3.addListener). */
public class CreatureSlotButton extends Button3 {

    /** Whether the slot's sprite animates; the large forms turn it off. */
    public boolean animated = true;

    /** The slot's icon parts, which its large forms scale up and show again when hidden. */
    public final SpriteLabel appMenu = new SpriteLabel(16, 16);
    public final SpriteLabel titleLabel = new SpriteLabel(16, 16);
    public final SpriteLabel adLabel = new SpriteLabel(16, 16);
    public final Widget overlayButton = new Widget();
    public final Widget toolbar = new Widget();
    public final Widget footer = new Widget();

    /** The sprite the slot's item effect is drawn with. */
    public final AnimatedSprite itemEffect = new AnimatedSprite(this);

    /** Where the zone and mode rows are placed from the slot's bottom. */
    public int zoneY;
    public int modeY;

    public CommandRunnable command;

    public void setMessage(String arg0) {
    }

    public Object retryCount;

    /** The creature the slot holds, as setPokemon put it; null when empty. */
    public PokemonInstance data;

    /** Puts the creature in the slot (null empties it), then tells the slot's change listener. */
    public void setPokemon(PokemonInstance arg0) {
        this.pokemon = arg0;
        this.data = arg0;
        this.selected = arg0;
        if (this.changeListener != null) {
            this.changeListener.run();
        }
    }

    /** Hears the slot's creature change (the broker's sell tab: its totals follow the creature). */
    public Runnable changeListener;

    /**
     * A press runs the slot's press handler: callback, or the one the broker's sell tab sets under
     * the name onChange (ScreenUpdater: its creature menu).
     */
    public CreatureSlotButton() {
        super.addListener(() -> {
            Object handler = this.callback != null ? this.callback : this.onChange;
            if (handler instanceof Runnable) {
                ((Runnable) handler).run();
            }
        });
    }

    public Object filterEnabled;

    public Object tier;

    /** Sets the change listener (the broker's sell tab's totals). */
    public void addListener(ActionTask arg0) {
        this.changeListener = arg0;
    }

    /** Runs when the slot is picked to be filled (the gem dialog opens its creature menu by it). */
    public Runnable callback;

    /** Whether a creature may be dropped on the slot. */
    public boolean acceptsDrop;

    public Object minSize;

    public Object maxSize;

    /** The lowest and highest value the screen's field allows. */
    public final ValueLimits limits = new ValueLimits();

    public void setSelection(Object arg0) {
    }

    /** Run when the close key is pressed on the screen. */
    public Runnable releaseCallback;

    /**
     * The slot's three icon parts under the names a slot's layout gives them (ScreenUpdater sets
     * its three views 8 below its top, each keeping its x): the code builds no other views for a
     * slot, and these are its three, so they are taken as the same (a choice: see the README).
     */
    public Widget contentView = this.titleLabel;

    public PokemonInstance selected;

    public void setTooltip(String arg0) {
    }

    public Object item;

    public Widget headerView = this.appMenu;

    public Widget footerView = this.adLabel;

    /** Sets what runs when the slot is pressed (callback); null for nothing. */
    public void setPressHandler(Runnable handler) {
        this.callback = handler;
    }

    /** Sets what runs when the slot is let go of (releaseCallback); null for nothing. */
    public void setReleaseHandler(Runnable handler) {
        this.releaseCallback = handler;
    }

    /** The creature the slot shows by its codes, as a table row gives them (setRowData). */
    public byte rowScale;
    public byte rowLevel;
    public byte rowKind;
    public short rowCode;
    public short rowFlags;

    /** Shows the creature of a table row: its size, level, kind, species code and display flags. */
    public void setRowData(byte scale, byte level, byte kind, short code, short flags) {
        this.rowScale = scale;
        this.rowLevel = level;
        this.rowKind = kind;
        this.rowCode = code;
        this.rowFlags = flags;
    }
}
