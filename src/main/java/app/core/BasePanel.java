/*
 * Shows one battle unit in a table panel: its name and level, health bar, icon, stat-change chips,
 * experience bar and title, all read from the unit and the shared TileGameState. The constructor
 * looks up the starting unit, lets the subclass build its widgets through initCombat, then fills
 * the stat chips and the title. setItem later swaps in a new unit and refreshes each of those
 * parts in turn. screenState is the UnitStatusPanel whose cardInfo most methods read, so
 * initCombat must assign it before rebuildStats runs. applyPosition saves scrollState and
 * savedFlags, and setItem passes them back when it lays the panel out again.
 */
package app.core;

public abstract class BasePanel extends TableWidget2 {
    /**
     * Holds one fixed-size chip per nonzero stat change; rebuildStats clears and refills it.
     */
    public final TableWidget2 statsPanel = new TableWidget2();
    public final TileGameState gameData;
    public final GameListener listener;
    public final NibblePair statKey;
    public final TextLabel3 infoText = new TextLabel3((SelectionController) null);
    public TableWidget2 contentView;
    public UnitStatusPanel screenState;
    /**
     * Experience bar; when it stays null, setItem skips all experience handling.
     */
    public TickTimer progressBar;
    public BattleUnit currentItem;
    /**
     * Layout cell that holds progressBar below level 100 and is emptied, with flag TRUE, at level
     * 100 or more.
     */
    public Cell2 progressState;
    /**
     * Panel x and y as they were just before the last applyPosition call with updateScreenState
     * false.
     */
    public int savedAt = 0;
    public int savedYH = 0;
    /**
     * The xDiff and yDiff last passed to applyPosition with updateScreenState false; setItem hands
     * them back unchanged.
     */
    public int scrollState = 0;
    public int savedFlags = 0;
    /** As a scroll pane's self-scrolling content: the padding its track leaves, and how far it is scrolled down. */
    public int paddingOffset;
    public int offsetY;

    public BasePanel(GameListener listener, byte idMain, byte idTier, TileGameState gameData) {
        this.listener = listener;
        this.gameData = gameData;
        this.statKey = NibblePair.of(idMain, idTier);
        // currentItem is looked up before initCombat so the subclass can read it there.
        this.currentItem = gameData.getTile(this.statKey.high, this.statKey.low);
        // Runs from the constructor, before any subclass field initializers have run, and must set
        // screenState because rebuildStats dereferences it next.
        initCombat(idMain, idTier, gameData);
        rebuildStats();
        updateTitle();
    }

    /**
     * Sets the health bar to level, or to the unit's maximum health when level is negative (with
     * getMaxHealth 45, a level of -1 shows 45), and stores unitState.maxHp as the bar's
     * attackStat. Without a unit in screenState only updateDisplay runs; currentItem is not
     * changed here.
     */
    public final void setLevel(short level) {
        UnitStatusPanel ss = this.screenState;
        BattleUnit ut = ss.cardInfo;
        if (ut != null) {
            short lvl = level;
            if (lvl < 0) {
                lvl = (short) ut.getMaxHealth();
            }
            short level2 = ss.cardInfo.unitState.maxHp;
            ss.healthBar.hidden = false;
            ss.healthBar.level = lvl;
            ss.healthBar.attackStat = level2;
        }
        updateDisplay();
    }

    /**
     * Passes the player-side card matching the current unit's kind to the listener; nothing
     * happens when there is no current unit or no card of that kind is found.
     */
    public final void updateDisplay() {
        BattleUnit unit = this.currentItem;
        if (unit == null) {
            return;
        }
        TileGameState ts = this.gameData;
        Session3 card = ts.findTileInPlayers(unit.getUnitKind());
        if (card != null) {
            this.listener.updateBallView(card);
        }
    }

    @Override
    public final boolean acceptsEvent(KeyEvent2 event2) {
        // The panel's own key match is tried first; only when it fails is the event offered to the
        // status table.
        return matchesEvent(event2.keyCode, event2.type) || screenState.table.acceptsEvent(event2);
    }

    /**
     * Makes item the shown unit and refreshes every view from it. A negative level means full
     * health, as in setLevel; instant true sets the health bar without recording savedLevel or
     * calling its update.
     */
    public final void setItem(BattleUnit item, boolean instant, short level) {
        this.currentItem = item;
        UnitStatusPanel ss = this.screenState;
        ss.cardInfo = item;
        String name = item.getName();
        // Hollow stars in the name are shown as filled stars.
        if (name.contains("☆")) {
            name = name.replace("☆", "★");
        }
        // Label text is the name, a space, localized string 59, a space and the level, so a unit
        // named "Abc" at level 12 gives "Abc", string 59 and "12" separated by spaces.
        String displayName = KeyFactory.concatTwo(name, " ")
                .append(Strings2.get(59))
                .append(" ").append(item.getLevel())
                .toString();
        TextLabel3 ss2 = ss.redLabel;
        ss2.setText3(displayName);
        ss.mode = item.getLevel();
        TimeSpan what = item.getUnitKind();
        TileGameState s = ss.settings;
        // The health bar is touched only when the unit's kind is found among the players' tiles;
        // otherwise it keeps its previous values.
        if (s.findTileInPlayers(what) != null) {
            if (level < 0) {
                level = (short) item.getMaxHealth();
            }
            short level2 = item.unitState.maxHp;
            ss.healthBar.hidden = false;
            ss.healthBar.level = level;
            ss.healthBar.attackStat = level2;
            if (!instant) {
                ss.healthBar.savedLevel = level;
                ss.healthBar.update();
            }
            ss2.setLabelFor(null);
            TileKind typeCode = TileKind.FOURTEEN;
            // In FOURTEEN-type games the red label is recomputed after its label-for link has been
            // cleared.
            if (s.type == typeCode) {
                ss.updateRedLabel();
            }
        }
        // Row indexes 0 and 1 pick one of the first two AssetBank textures as an 18 by 30 icon;
        // any other index, negatives included, clears the icon.
        if (item.getRowIndex() >= 0 && item.getRowIndex() <= 1) {
            ss.topIcon.model.setFrames(new SpriteFrame[]{AssetBank.getInstance().textures[item.getRowIndex()]});
            WinLayout.refresh();
            ss.topIcon.model.setSize(18, 30);
        } else {
            ss.topIcon.model.clearFrames();
        }
        ss.updateBadge();
        ss.updateStatusIcon(item);
        updateDisplay();
        rebuildStats();
        if (this.progressBar != null) {
            BattleUnit data = this.screenState.cardInfo;
            if (data != null) {
                // At level 100 or above the bar is taken out of its cell; below that it is put
                // back, and relayout runs only when the cell's target actually changes.
                if (data.getLevel() >= 100) {
                    this.progressState.flag = Boolean.TRUE;
                    this.progressState.setTarget(null);
                    relayout();
                } else {
                    Cell2 cell = this.progressState;
                    if (cell.target != this.progressBar) {
                        cell.flag = Boolean.FALSE;
                        cell.setTarget(this.progressBar);
                        relayout();
                    }
                    // Fraction of the experience gained towards the next level
                    ExpState expState = data.unitState.expState;
                    // Fraction is exp minus the level's start, over the level's span: exp 150 with
                    // expForLevel(level) 100 and expForLevel(level + 1) 200 gives 0.5. A unit with
                    // no expState shows 0.
                    float progress;
                    if (expState != null) {
                        byte expLevel = expState.level;
                        if (expLevel == 100) {
                            progress = 100.0F;
                        } else {
                            int exp = expState.exp;
                            int levelStart = data.getUnitData().getFaction().expForLevel(expLevel);
                            progress = (float) (exp - levelStart) / (data.getUnitData().getFaction().expForLevel(expLevel + 1) - levelStart);
                        }
                    } else {
                        progress = 0.0F;
                    }
                    TickTimer bar = this.progressBar;
                    // pending, progress2 and the bar's own progress are all set to the same value.
                    bar.pending = progress;
                    bar.progress2 = progress;
                    bar.setProgress(progress);
                }
            }
        }
        // Subclass hook, run after every view is refreshed and before the final relayout.
        onItemChanged();
        this.relayout();
        // Reapplies the current position with the saved scroll values; because updateScreenState
        // is false, this also saves them again.
        applyPosition(false, x, y, scrollState, savedFlags);
    }

    public final void updateItemState(BattleUnit item) {
        this.screenState.updateStatusIcon(item);
        this.updateDisplay();
    }

    public void onItemChanged() {
    }

    public final void updateTitle() {
        if (this.currentItem != null) {
            TileGameState s = this.gameData;
            this.setTitle(Formatter.describe(s, s.findTileInPlayers(this.currentItem.getUnitKind()), false));
            this.titleLimit = 100;
        } else {
            this.setTitle("");
        }
    }

    /**
     * Adds one chip per Callback5 whose entry in the unit's tileVisibility is nonzero. Negative
     * values get the stat-drop style and string 551, positive ones the stat-boost style and string
     * 550; both receive the magnitude and the stat name at string index + 520, so -2 at index 3
     * formats 551 with "2" and string 523. With no unit the panel is left empty and the title is
     * not refreshed.
     */
    public final void rebuildStats() {
        TableWidget2 panel = this.statsPanel;
        panel.model.clear();
        panel.relayout();
        BattleUnit ut = this.screenState.cardInfo;
        if (ut == null) {
            return;
        }
        boolean hasAdded = false;
        for (Callback5 statType : Callback5.VALUES) {
            byte value = ut.tileVisibility[statType.index];
            if (value != 0) {
                EventForwarder stat = new EventForwarder();
                int statMax = statType.index + 520;
                String statText;
                if (value < 0) {
                    stat.setStyle("stat-drop");
                    statText = Strings2.format(551, new String[]{"" + Math.abs(value), Strings2.get(statMax)});
                } else {
                    stat.setStyle("stat-boost");
                    statText = Strings2.format(550, new String[]{"" + Math.abs(value), Strings2.get(statMax)});
                }
                stat.setText(statText);
                stat.setPreferredSize(40, 18);
                stat.setMinimumSize(40, 18);
                stat.setMaxSize(40, 18);
                panel.model.add(stat).setScale(3.0f);
                // currentLayout runs only once, when the third chip is added.
                if (!hasAdded && panel.model.cells.size() > 2) {
                    panel.currentLayout();
                    hasAdded = true;
                }
            }
        }
        updateTitle();
    }

    /**
     * Moves the panel to (xOffset, yOffset) and lays out screenState at its own coordinates with
     * xDiff and yDiff. When updateScreenState is false, the old x and y and the two diffs are
     * saved first.
     */
    public final void applyPosition(boolean updateScreenState, int xOffset, int yOffset, int xDiff, int yDiff) {
        if (!updateScreenState) {
            savedAt = this.x;
            savedYH = this.y;
            scrollState = xDiff;
            savedFlags = yDiff;
        }
        this.setPosition(xOffset, yOffset);
        UnitStatusPanel ss = this.screenState;
        ss.layoutChild(updateScreenState, ss.x, ss.y, xDiff, yDiff);
        this.relayout();
    }

    public final boolean canPlayTurn() {
        TileGameState set = this.gameData;
        // True only when the game has no owner, is not active, not everyone is ready, and the
        // status panel has no cooldown.
        return !set.hasOwner() && !set.active && !set.allReady && !this.screenState.hasCooldown();
    }

    public final void refreshState() {
        UnitStatusPanel hb = this.screenState;
        hb.updateBadge();
    }

    @Override
    public final boolean isEventAllowed(KeyEvent2 event) {
        return true;
    }

    /**
     * Subclass setup called from the constructor with the two ids and the game state; it must
     * assign screenState.
     */
    public abstract void initCombat(byte a1, byte a2, TileGameState settings);
}
