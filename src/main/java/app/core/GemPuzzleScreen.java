/*
 * Builds a panel for picking one gem type for a creature. The constructor collects candidate type
 * ids, and if one or none is left it reports this and closes the HUD overlay without building the
 * layout. Otherwise it makes one button per candidate, shows the creature in a board slot that
 * cannot be clicked, and lays out rows with both a vertical group and a horizontal group. The back
 * button starts disabled and is wired to a dispatch task that gets the creature, and layoutContent
 * later centres the root layout at 500 by 520.
 */
package app.core;

import java.util.stream.IntStream;

public final class GemPuzzleScreen extends AbstractPanel implements DialogListener {
    public final PokemonInstance gameState;
    public CreatureSlotButton board;
    public final ItemEntry assets;
    public final int[] gemTypes;
    public Button3 backButton;
    public Background rootLayout;
    public final TextLabel3 inputText = new TextLabel3("");
    public final StringBuilder textBuffer = new StringBuilder();
    public int selectedIndex = -1;
    public int currentGem;
    public static final int DEFAULT_INDEX = 0;

    public GemPuzzleScreen(PokemonInstance p, ItemEntry a) {
        setCloseListener(new ReleaseTask(this, 0));
        
        this.gameState = p;
        this.assets = a;
        
        // Candidates are the distinct useful values of this array; the last entry is kept only
        // when isFlag2 holds. For example, with {3, 3, 5, 7} and the flag off, the range covers
        // indices 0 to 2, giving 3, 3, 5, then 3 and 5 after distinct, before the isUseful filter
        // runs.
        short[] typeIds = p.effectiveInfo.values;
        if (p.stats.isFlag2()) {
            gemTypes = IntStream.range(0, typeIds.length).map(i -> typeIds[i]).distinct().filter(Formatter::isUseful).toArray();
        } else {
            gemTypes = IntStream.range(0, typeIds.length - 1).map(i -> typeIds[i]).distinct().filter(Formatter::isUseful).toArray();
        }
        
        // Nothing to choose from: report it and close the overlay instead of building the screen
        if (gemTypes.length <= 1) {
            AppState.licenseState.notifyGame(Strings2.get(6005));
            MainHud hud = MainHud.instance;
            Widget overlay = hud.overlay;
            if (overlay != null) {
                overlay.dispose();
                hud.overlay = null;
            }
            // On this path gemTypes is set, but board, backButton and rootLayout stay null.
            return;
        }
        
        Button3[] typeButtons = new Button3[gemTypes.length];
        for (int i=0; i<gemTypes.length; i++) {
            typeButtons[i] = new Button3(Strings2.get(210000+gemTypes[i]));
            // Each listener gets the button's index into gemTypes, not the type id itself, plus
            // the code 9 and this panel.
            typeButtons[i].addListener(new ActionRunnable4(i, 9, this));
        }
        // The current gem is read from the raw typeIds array at the tier index, not from the
        // filtered gemTypes.
        currentGem = typeIds[p.stats.tier];
        
        AppState.initPlatform();
        setStyleName("mysterious-gem");
        rootLayout = new Background();
        board = new CreatureSlotButton();
        board.setPokemon(p);
        board.interactive = false;
        board.setTooltipText(Formatter.describe(p, false, false, false));
        
        TextLabel3 helpText = new TextLabel3(Strings2.format(8590, p.getDisplayName()));
        backButton = new Button3(Strings2.get(60));
        Button3 cancelButton = new Button3(Strings2.get(MessageKeys.RESET_LABEL));
        backButton.addListener(new DispatchTask11(this, 2, p));
        backButton.setEnabled(false);
        cancelButton.addListener(new ReleaseTask(this, 1));
        
        // Vertical order: board, help text, type buttons, input text, each separated by a 15-unit
        // gap; the back and cancel buttons are linked in after them.
        NodeB vLayout = new NodeB(rootLayout);
        vLayout.addGap(15);
        BaseChildGroup g = new ParallelGroupLayout(rootLayout);
        g.addGroup(board);
        vLayout.addChild(g);
        vLayout.addGap(15);
        g = new ParallelGroupLayout(rootLayout);
        g.addGroup(helpText);
        vLayout.addChild(g);
        vLayout.addGap(15);
        g = new ParallelGroupLayout(rootLayout);
        g.addGroup(typeButtons);
        vLayout.addChild(g);
        vLayout.addGap(15);
        g = new ParallelGroupLayout(rootLayout);
        g.addGroup(inputText);
        vLayout.addChild(g);
        vLayout.addGap(15);
        
        NodeB hl = new NodeB(rootLayout);
        DuelUtils.linkGroups(hl, new Widget[]{backButton, cancelButton}, vLayout, hl);
        rootLayout.setLayout(vLayout);
        
        // The horizontal group repeats the same rows, so every widget has both a vertical and a
        // horizontal placement; the two buttons share one parallel row.
        BaseChildGroup bl = new ParallelGroupLayout(rootLayout);
        BaseChildGroup l = new NodeB(rootLayout);
        l.warnUselessGap();
        l.add(board);
        l.warnUselessGap();
        bl.addChild(l);
        l = new NodeB(rootLayout);
        l.warnUselessGap();
        l.addGroup(helpText);
        l.warnUselessGap();
        bl.addChild(l);
        l = new NodeB(rootLayout);
        l.warnUselessGap();
        l.addGroup(typeButtons);
        l.warnUselessGap();
        bl.addChild(l);
        l = new NodeB(rootLayout);
        l.warnUselessGap();
        l.addGroup(inputText);
        l.warnUselessGap();
        bl.addChild(l);
        l = new ParallelGroupLayout(rootLayout);
        l.add(backButton);
        l.add(cancelButton);
        bl.addChild(l);
        rootLayout.setHorizontalGroup(bl);
        addChild(rootLayout);
    }

    @Override
    public final void layoutContent() {
        AppState.initPlatform();
        updateLayout();
        Widget r = rootLayout;
        r.setAlignment(Alignment2.CENTER);
        r.setSize(500, 520);
    }
}
