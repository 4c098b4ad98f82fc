/*
 * Shows six battle buttons in a three-column grid inside a panel, with an uppercased return button
 * placed under it. Each button is bound to the first creature in the slot registry whose
 * stats.levelCap equals the matching levelCaps entry. For KIND_46 the button also shows a computed
 * affinity score. Key input goes through isValidIndex: it moves selectedIndex over the grid and
 * focuses that button, confirm fires the focused button, and cancel finishes with -1.
 * layoutChildren centres the panel in the viewport and puts the return button at the panel's
 * bottom edge.
 */
package app.core;


import java.util.Iterator;

public final class BattleMenuScreen extends AbstractTask2 {

    public static final int DEFAULT_VALUE = 0;
    public final Background panel;
    public final BattleButton[] buttons;
    /**
     * Grid width used by keyboard navigation; with six buttons it gives two rows, indices 0 to 2
     * and 3 to 5.
     */
    public final int columns = 3;
    public final TextButton returnButton;
    /**
     * Index of the focused button; it starts at 0, and the navigation checks keep it within 0 to
     * 5.
     */
    public int selectedIndex;

    public BattleMenuScreen(byte type, MaterialType material, SlotRegistry slots, short[] levelCaps) {
        super(type, material);
        this.setTag("messagebox");
        this.panel = new Background();
        this.panel.setTag("npc-interaction-panel");
        this.panel.visible = true;
        this.buttons = new BattleButton[6];

        for (int i = 0; i < this.buttons.length; ++i) {
            AppState.initPlatform();
            AppState.initPlatform();
            this.buttons[i] = new BattleButton("", true);
            this.buttons[i].setTag("/battle-button-ui");

            PokemonInstance pokemon = null;

            // Entries past the end of levelCaps leave the button without a creature; otherwise the
            // map values are scanned under the map's lock and the first match is taken.
            if (i < levelCaps.length) {
                short escapeChance = levelCaps[i];

                synchronized(slots.itemMap) {
                    Iterator iterator = slots.itemMap.values().iterator();

                    while(iterator.hasNext()) {
                        PokemonInstance candidate = (PokemonInstance)iterator.next();
                        if (candidate.stats.levelCap == escapeChance) {
                            pokemon = candidate;
                            break;
                        }
                    }
                }
            }

            // With no match the button only gets a null monster; a match also sets the status
            // icon, which is -1 while stats.isModeSet() holds and the gender code otherwise.
            if (pokemon == null) {
                this.buttons[i].setMonster(pokemon);
            } else {
                this.buttons[i].setMonster(pokemon);
                this.buttons[i].setStatusIcon(pokemon.stats.isModeSet() ? (byte) -1 : pokemon.getGenderCode());
                if (slots.context == Flags.IDLE) {
                    this.buttons[i].updateHpBar(0, 0);
                    this.buttons[i].setInfoText("");
                }
            }

            // The listener slot is -1 past the end of levelCaps; otherwise the cap is narrowed to
            // byte, so values above 127 wrap to negative.
            byte slot = -1;
            if (i < levelCaps.length) {
                slot = (byte)levelCaps[i];
            }

            // The score is baseBonus, plus 5 when the species equals the timed entry's code, plus
            // 5 when the nature equals its state, plus min(5, shinyValue - 15). Then it adds 10
            // for a full bonus, else 7 for a high bonus, else the affinity table's 7, 4 or 2.
            // Example: baseBonus 10, a species match, shinyValue 18 and switch case 2 give 10 + 5
            // + 3 + 4 = 22.
            if (material == MaterialType.KIND_46 && pokemon != null) {
                TimedEntry world = AppState.licenseState.timedEntry;
                LineupKind worldState;
                short worldCode;
                // Without a timed entry the comparisons use code 0 and a null state.
                if (world != null) {
                    worldCode = world.code;
                    worldState = world.state;
                } else {
                    worldState = null;
                    worldCode = 0;
                }

                BattleButton button = this.buttons[i];
                StringBuilder builder = new StringBuilder();
                TableKey key = TableKey.AFFINITY;
                PetStats stats = pokemon.stats;
                int bonus = stats.baseBonus();
                if (stats.speciesId == worldCode) {
                    bonus += 5;
                }
                if (stats.nature == worldState) {
                    bonus += 5;
                }
                // This term is capped at 5 but can go negative: shinyValue 12 gives -3.
                int total = Math.min(5, stats.shinyValue - 15) + bonus;
                if (stats.hasFullBonus()) {
                    total += 10;
                } else if (!stats.hasHighBonus()) {
                    AffinityTable table = (AffinityTable) Tables.byKey.get(key);
                    short code = stats.speciesId;
                    // A species missing from the table falls back to Affinity.NONE; switch results
                    // other than 1 to 3 add nothing.
                    Affinity affinity = (Affinity) table.entries.getOrDefault(code, Affinity.NONE);
                    // enum switch lookup over the affinity's constant
                    switch (AffinitySwitch.map[affinity.index]) {
                        case 1:
                            total += 7;
                            break;
                        case 2:
                            total += 4;
                            break;
                        case 3:
                            total += 2;
                            break;
                        default:
                            break;
                    }
                } else {
                    total += 7;
                }
                // The total is formatted into message 7961; a button with showNumbers off gets an
                // empty label instead.
                String label = Strings2.format(7961, builder.append(total).append("").toString());
                if (!button.showNumbers) {
                    label = "";
                }
                button.infoLabel.setText(label);
            }

            this.buttons[i].setAlignment(Alignment2.RIGHT);
            // Each button's listener receives this screen, its slot byte and 7.
            this.buttons[i].addListener(new ActionRunnable5(this, slot, 7));
        }

        String returnLabel = Strings2.get(MessageKeys.RETURN).toUpperCase();
        AppState.initPlatform();
        AppState.initPlatform();
        this.returnButton = new TextButton(returnLabel, 133, 129);
        this.returnButton.setTag("battle-button-return");
        this.returnButton.addListener(new BattleMenuAction(this, 0));

        // Both groupings describe one 2x3 grid: the first as rows (0,1,2) and (3,4,5), the second
        // as column pairs (0,3), (1,4) and (2,5). Button i therefore sits at row i / 3, column i %
        // 3, which matches the navigation in isValidIndex.
        Background panel = this.panel;
        BaseChildGroup rows = DuelUtils.newVerticalGroup(panel, panel);
        BaseChildGroup topRow = DuelUtils.newHorizontalGroup(panel, panel);
        topRow.addWidgets(new Widget[]{this.buttons[0], this.buttons[1], this.buttons[2]});
        BaseChildGroup bottomRow = DuelUtils.newHorizontalGroup(panel, panel);
        bottomRow.addWidgets(new Widget[]{this.buttons[3], this.buttons[4], this.buttons[5]});
        rows.addGroups(new BaseChildGroup[]{topRow, bottomRow});
        panel.setHorizontalGroup(rows);

        BaseChildGroup columnGroup = DuelUtils.newVerticalGroup(panel, panel);
        BaseChildGroup firstPair = DuelUtils.newHorizontalGroup(panel, panel);
        firstPair.addWidgets(new Widget[]{this.buttons[0], this.buttons[3]});
        BaseChildGroup secondPair = DuelUtils.newHorizontalGroup(panel, panel);
        secondPair.addWidgets(new Widget[]{this.buttons[1], this.buttons[4]});
        BaseChildGroup thirdPair = DuelUtils.newHorizontalGroup(panel, panel);
        thirdPair.addWidgets(new Widget[]{this.buttons[2], this.buttons[5]});
        columnGroup.addGroups(new BaseChildGroup[]{firstPair, secondPair, thirdPair});
        panel.setLayout(columnGroup);

        this.addChild(this.panel);
        this.addChild(this.returnButton);
    }

    /**
     * Moves selectedIndex on the three-column grid and refocuses it, then handles confirm and
     * cancel; every path returns true. Example: from 4, RIGHT gives 5; a second RIGHT stays at 5
     * because (5 + 1) % 3 is 0; UP from 5 gives 2.
     */
    @Override
    public boolean isValidIndex(int keyCode) {
        if (DateFormats.matchesInput(keyCode, ActionTypes.RIGHT)) {
            if ((this.selectedIndex + 1) % this.columns != 0) {
                ++this.selectedIndex;
            }
        } else if (DateFormats.matchesInput(keyCode, ActionTypes.LEFT)) {
            if ((this.selectedIndex + 1) % this.columns != 1) {
                --this.selectedIndex;
            }
        } else if (DateFormats.matchesInput(keyCode, ActionTypes.UP)) {
            if (this.selectedIndex - this.columns >= 0) {
                this.selectedIndex -= this.columns;
            }
        } else if (DateFormats.matchesInput(keyCode, ActionTypes.DOWN)) {
            if (this.selectedIndex + this.columns < this.buttons.length) {
                this.selectedIndex += this.columns;
            }
        }

        if (this.selectedIndex >= 0 && this.selectedIndex < this.buttons.length) {
            DialogRegistry.focus(this.buttons[this.selectedIndex]);
        }

        // Confirm acts only while the screen is active, fires the selected button's change only if
        // that button is enabled, and returns before cancel is checked.
        if (DateFormats.matchesInput(keyCode, ActionTypes.CONFIRM) && this.isActive()) {
            BattleButton button = this.buttons[this.selectedIndex];
            if (button.enabled) {
                button.state.dispatchChange();
            }

            return true;
        }

        if (DateFormats.matchesInput(keyCode, ActionTypes.CANCEL)) {
            this.finish((byte)-1);
        }

        return true;
    }

    @Override
    public void setRange(int start, int end) {
    }

    /**
     * Posts a BattleMenuAction with mode 1 to the sound pool each time the screen is shown; the
     * return button's listener uses mode 0.
     */
    @Override
    public void onShow(DrawContext context) {
        ServiceRegistry2.soundPool.post(new BattleMenuAction(this, 1));
    }

    @Override
    public boolean isReady() {
        return false;
    }

    /**
     * Packs the panel first so its size is current, then centres it: a view 800 wide and a panel
     * 600 wide give x = 100. The return button is then centred horizontally at the panel's bottom
     * edge.
     */
    @Override
    public void layoutChildren() {
        AppState.initPlatform();
        Background panel = this.panel;
        panel.pack();
        panel.setPosition((int)AppState.gameLoop.viewport.viewWidth / 2 - panel.width / 2, (int)AppState.gameLoop.viewport.viewHeight / 2 - panel.height / 2);
        Widget button = this.returnButton;
        button.pack();
        button.setPosition((int)AppState.gameLoop.viewport.viewWidth / 2 - button.width / 2, panel.getBottom());
        this.pack();
    }

    @Override
    public boolean isFinished() {
        return false;
    }

    /**
     * Stretches the panel to the full viewport width at a fixed height of 240.
     */
    @Override
    public void onResize(SharedLoggerContract event) {
        int viewWidth = (int)AppState.gameLoop.viewport.viewWidth;
        this.panel.setSize(viewWidth, 240);
    }
}
