package app.core;

import java.util.Arrays;

/**
 * A creature's window on the HUD (MainHud.openItemWindow; the first commit's PopupMenuWindow there):
 * its title the creature's name, its picture as the party slots draw it, its level and nature, its
 * stats' labels (the staff's IV menu), its held item, its moves (each one's button opens the
 * hotkey bank's menu) and the colour mode buttons; its close button closes it through the HUD.
 */
public class Host extends WidgetBase2 {

    public static ColorValue[] COLOR_VALUES;

    public static ColorValue[] colors;

    public static Color2[] COLORS;

    /** Shows the creature given (changed, as a marking flipped) in the window's rows, built again. */
    public void refresh(PokemonInstance arg0, int arg1) {
        this.pokemon = arg0;
        PetStats stats = arg0.stats;
        setTitle(arg0.getLabel());
        this.content.clearChildren();
        this.content.reset();
        this.picture.model.setAtlasFrames(IconFactory.INSTANCE.findTiles(stats, arg0.getGenderCode()));
        this.content.applyLayouts(this.picture);
        // Its level as the party slot shows it, then its nature (as BreedPanel shows it).
        this.levelLabel = new TextLabel3(String.valueOf(stats.shinyValue));
        this.content.applyLayouts(this.levelLabel, new TextLabel3("" + stats.nature.getLabel()));
        Widget[] statLabels = new Widget[Callback5.VALUES.length];
        for (int i = 0; i < statLabels.length; i++) {
            statLabels[i] = new SettingsWidget(this, "" + stats.getStatValue(Callback5.VALUES[i]), Callback5.VALUES[i], arg0);
        }
        this.content.applyLayouts(statLabels);
        // An id of 0 or below is no held item (as BreedPanel shows it).
        String held = stats.getHeldItem() > 0 ? Strings2.get(ItemRegistry2.INSTANCE.getOrCreate(stats.getHeldItem()).nameId) : Strings2.get(MessageKeys.emptySlot);
        this.content.applyLayouts(new TextLabel3(Strings2.format(5056, held)));
        for (int i = 0; i < this.moveButtons.length; i++) {
            short move = stats.moveIds[i];
            // A move id of 0 shows "-" (as BreedPanel shows it) and opens no menu.
            this.moveButtons[i] = new ResizableButton(move == 0 ? "-" : Strings2.get(ItemRegistry.getInstance().getById(move).nameId), 0, 0);
            if (move != 0) {
                this.moveButtons[i].addListener(new BatchRequestRunnable(this, move, this.moveButtons, i, arg0));
            }
        }
        this.content.applyLayouts(this.moveButtons);
        // The colour mode buttons in rows of four, as many as the moves' row holds (a choice: the
        // code names no count), so the window stays as wide as its rows above.
        for (int i = 0; i < this.modeButtons.length; i += 4) {
            this.content.applyLayouts(Arrays.copyOfRange(this.modeButtons, i, i + 4));
        }
        invalidateLayout();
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

    /** Whether the window is modal (its third argument), which a replacement keeps (DispatchRunnable5 20). */
    public boolean blocking;

    /** The window's rows, one under another. */
    public final DialogLayoutPanel content = new DialogLayoutPanel();

    /** The creature's picture; keys other than its own go to the window (FilteredRule). */
    public final FilteredRule picture = new FilteredRule(this);

    /** The creature's level. */
    public TextLabel3 levelLabel;

    /** The move buttons, one per move slot, as NodeUpdater tints them. */
    public final ResizableButton[] moveButtons = new ResizableButton[4];

    /** The colour mode buttons, TypeUpdater's codes 1 to 12, each showing its code (no text names them). */
    public final Button3[] modeButtons = new Button3[12];

    /**
     * A monster's window on the HUD, in the given colour mode, at the HUD's saved spot (a
     * replacement stays where the one it replaces stood).
     */
    public Host(MainHud hud, PokemonInstance pokemon, ColorMode mode, boolean arg3, boolean arg4) {
        this.pokemon = pokemon;
        this.mode = mode;
        this.blocking = arg3;
        setName("pokemon-window");
        setCloseListener((Runnable) () -> hud.closeItemWindow((TimeSpan) this.pokemon.cache));
        for (int i = 0; i < this.modeButtons.length; i++) {
            this.modeButtons[i] = new Button3("" + (i + 1));
            this.modeButtons[i].addListener(new TypeUpdater(this, i + 1));
        }
        setContent(this.content);
        refresh(pokemon, 0);
        pack();
        setPosition(hud.mapX, hud.mapY);
    }

    @Override
    public boolean isBlocking() {
        return this.blocking;
    }

    /** Keeps the spot the window is put at, where its replacement opens (DispatchRunnable5 20). */
    @Override
    public void setPosition(int x, int y) {
        super.setPosition(x, y);
        this.savedX = x;
        this.savedY = y;
    }
}
