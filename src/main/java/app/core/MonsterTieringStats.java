/*
 * Decodes a tiering-statistics message for one monster and rebuilds the matchmaking stats panel
 * from it. readFields runs first: it reads six header numbers and four keyed count lists from the
 * buffer in a fixed wire order, then derives the two group differences. apply runs only when the
 * HUD and stats frame exist and the message's id matches the id the active match expects. It then
 * tears down the previous table and builds a new one: warning banner, header, sprite and rate
 * column, ability/item/nature breakdown, a two-column opponent list and a footer button. The new
 * table is placed in the target's scroller.
 */
package app.core;

import java.text.NumberFormat;
import java.util.ArrayList;

public final class MonsterTieringStats extends Message2 {
    public short monsterId;
    /**
     * Derived rather than read: totalDifference is groupATotal - groupBTotal and winDifference is
     * groupAWins - groupBWins, so totals of 10 and 4 give 6. Either can be negative.
     */
    public int totalDifference;
    public int winDifference;
    public int groupATotal;
    public int groupBTotal;
    public int groupAWins;
    public int groupBWins;
    public int totalSamples;
    /**
     * Each array pairs an id (priority) with an occurrence count (order). apply divides each count
     * by totalSamples to get a percentage. Move entries' ids are used as monster ids.
     */
    public PriorityKey[] heldItemStats;
    public PriorityKey[] natureStats;
    public PriorityKey[] abilityStats;
    public PriorityKey[] moveStats;

    /**
     * Reads one keyed list: a signed count byte, then a short id and an int count for each entry,
     * so each entry takes six bytes and a list holds at most 127 entries. The buffer position ends
     * just past the list, which lets readFields chain these calls.
     */
    public final PriorityKey[] readEntries() {
        byte count = buffer.get();
        PriorityKey[] entries = new PriorityKey[count];

        for (int i = 0; i < count; ++i) {
            entries[i] = new PriorityKey(buffer.getShort());
            entries[i].order = buffer.getInt();
        }

        return entries;
    }

    @Override
    public final void readFields() {
        // This read order is the wire layout and must match the sender byte for byte: a short id,
        // then groupATotal, groupAWins, totalSamples, groupBTotal and groupBWins as ints.
        // Reordering any line scrambles every field after it.
        this.monsterId = buffer.getShort();
        this.groupATotal = buffer.getInt();
        this.groupAWins = buffer.getInt();
        this.totalSamples = buffer.getInt();
        this.groupBTotal = buffer.getInt();
        this.groupBWins = buffer.getInt();
        this.totalDifference = this.groupATotal - this.groupBTotal;
        this.winDifference = this.groupAWins - this.groupBWins;
        // The four lists arrive in this order: held items, natures, abilities, moves.
        this.heldItemStats = this.readEntries();
        // nature entries are keyed by a single byte instead of a short
        byte natureCount = buffer.get();
        PriorityKey[] natures = new PriorityKey[natureCount];

        for (int i = 0; i < natureCount; ++i) {
            // The signed key byte is cast back to byte in apply before lookup, so its sign does
            // not change which kind is found.
            natures[i] = new PriorityKey(buffer.get());
            natures[i].order = buffer.getInt();
        }

        this.natureStats = natures;
        this.abilityStats = this.readEntries();
        this.moveStats = this.readEntries();
    }

    @Override
    public final void apply() {
        GameSession handler = (GameSession) this.getSession();
        int groupATotal = this.groupATotal;
        int groupAWins = this.groupAWins;
        int totalSamples = this.totalSamples;
        int groupBTotal = this.groupBTotal;
        int groupBWins = this.groupBWins;
        int totalDifference = this.totalDifference;
        int winDifference = this.winDifference;
        short monsterId = this.monsterId;
        PriorityKey[] heldItemStats = this.heldItemStats;
        PriorityKey[] natureStats = this.natureStats;
        PriorityKey[] abilityStats = this.abilityStats;
        PriorityKey[] moveStats = this.moveStats;
        MainHud appContext = handler.session.hud;
        // Nothing is built unless the HUD and its stats frame exist and this monster id equals the
        // id the active match is waiting for. A reply for any other monster is dropped without
        // effect.
        if (appContext != null) {
            MatchmakingStatsFrame statsFrame = appContext.matchmakingStats;
            if (statsFrame != null) {
                ActionTarget target = statsFrame.activeMatch;
                if (monsterId == target.expectedMonsterId) {
                    // The old table is cleared and reset before a fresh TableWidget2 replaces it,
                    // so repeated messages don't leave stale rows behind.
                    if (target.table != null) {
                        target.table.clearChildren();
                        target.resetTable();
                    }

                    target.table = new TableWidget2();
                    Unit3 unit = ItemRegistry3.instance().findByCode(monsterId);
                    // A unit with an owner counts as a variant. Its owner supplies the base id for
                    // the sprite style, and isVariant is passed to every getName call.
                    Unit3 baseUnit = unit.owner == null ? unit : unit.owner;
                    boolean isVariant = baseUnit != unit;
                    byte characterFlags = AppState.licenseState.getCharacterFlags();
                    MonsterInfo monster = (MonsterInfo) target.holder.value;
                    // hasAccess compares the license character flags with the monster's minimum as
                    // signed numbers. It gates the third warning case and decides whether opponent
                    // entries become clickable buttons.
                    boolean hasAccess = characterFlags >= monster.minFlags;

                    Widget warning;
                    // The first matching case wins: (1) restricted, not GM-only, and the unit
                    // can't access it; (2) unrestricted, with the unit's side tier below the
                    // monster tier; (3) access held with a positive minimum; (4) otherwise the
                    // sortable scan. The first three cases use the banned style.
                    if (monster.isRestricted() && !monster.isGmOnly() && !unit.canAccess(monster)) {
                        String text = Strings2.format(5688, unit.getName(isVariant), Strings2.get(monster.nameKey), Strings2.get(unit.side.nameKey));
                        warning = new TextLabel3(text);
                        warning.setStyle("label-name-monster-tier-banned");
                    } else if (!monster.isRestricted() && unit.side.tier < monster.tier) {
                        String text = Strings2.format(5687, unit.getName(isVariant), Strings2.get(monster.nameKey), Strings2.get(unit.side.nameKey));
                        warning = new TextLabel3(text);
                        warning.setStyle("label-name-monster-tier-banned");
                    } else if (hasAccess && monster.minFlags > 0) {
                        String text = Strings2.get(monster.nameKey) + " " + Strings2.get(0) + " tiering data is restricted to GameMasters";
                        warning = new TextLabel3(text);
                        warning.setStyle("label-name-monster-tier-banned");
                    } else {
                        SortableEntry[] sortables = target.sortables;
                        int sortableCount = sortables.length;
                        warning = null;

                        // Scans every sortable's items for a filter whose protocolVersion equals
                        // the unit's id. break exits only the inner loop, so a match in a later
                        // sortable replaces an earlier warning. With no match, warning stays null
                        // and no warning cell is added.
                        for (int i = 0; i < sortableCount; ++i) {
                            for (RenderFilter filter : (ArrayList<RenderFilter>) sortables[i].items) {
                                if (filter.protocolVersion != unit.unitId) {
                                    continue;
                                }

                                String[] args = new String[2];
                                args[0] = unit.getName(isVariant);
                                MonsterInfo bindingOwner = filter.bindingOwner;
                                args[1] = bindingOwner != null ? Strings2.get(bindingOwner.nameKey) : "";
                                String text = Strings2.format(5689, args);
                                warning = new TextLabel3(text);
                                warning.setStyle("label-name-monster-tier-warning");
                                break;
                            }
                        }
                    }

                    if (warning != null) {
                        Cell2 warningCell = target.table.model.newCell();
                        warningCell.align = 3;
                        warningCell.setWidget(warning);
                    }

                    TableWidget2 header = new TableWidget2();
                    String titleText = unit.getName(isVariant) + " (" + target.tierHandler + ") (" + target.holder.value + ")";
                    Widget title = new TextLabel3(titleText);
                    title.setStyle("/matchmaking-stats-frame.label-name-monster-tiering");
                    Layout2 headerLayout = header.model;
                    headerLayout.add(title).pad(6.0F);
                    // The last entry of the holder's list labels a button that dispatches that id;
                    // a list of size 3, for example, uses index 2. An empty list adds no button.
                    int historySize = target.holder.list.size;
                    if (historySize > 0) {
                        historySize--;
                        short previousId = target.holder.list.get(historySize);
                        Button3 historyButton = new Button3(Strings2.format(5683, Strings2.get(previousId + 150000)));
                        historyButton.addListener(new DispatchTask(target, previousId, 2));
                        headerLayout.add(historyButton).endRow();
                    }

                    target.table.layoutCell(header);
                    TableWidget2 spriteColumn = new TableWidget2();
                    AppState.initPlatform();
                    (target.spriteLabel = new SpriteLabel(300, 300, 0)).model.setOffset(-200, -90);

                    // The style id comes from the unit's ownerIndex and the base unit's id. The
                    // stance picks the variant: 1 to 253 gives 0, exactly 254 gives 1, and
                    // anything else (0, negative, or 255 and up) gives -1.
                    short styleId = IconFactory.normalizeStyleId(unit.ownerIndex, baseUnit.unitId);
                    short stance = unit.stance;
                    byte styleVariant;
                    if (stance > 0 && stance < 254) {
                        styleVariant = 0;
                    } else if (stance == 254) {
                        styleVariant = 1;
                    } else {
                        styleVariant = -1;
                    }

                    IconFactory styleSheet = IconFactory.INSTANCE;
                    TextureCacheRegion[] frames = styleSheet.selectTiles(styleVariant, styleId, false, false);
                    // firstFrame is captured before frames may be set to null below, so the
                    // still-image fallback keeps a frame.
                    TextureCacheRegion firstFrame = frames[0];
                    // A renderer is created only when the target has none yet and the style is not
                    // visible for this variant. The new renderer is also inserted at the front of
                    // target.queue.
                    if (target.renderer == null && !styleSheet.isVisible(styleVariant, styleId, false, false)) {
                        BoardRenderer renderer = target.renderer = styleSheet.createBundle(styleId, false, styleVariant, false, 0);
                        ArrayBase queue = target.queue;
                        Disposable2[] queued = {renderer};
                        queue.addItems(0, 1, queued);
                    }

                    int[] frameDurations;
                    // Only special styles keep their frame list, paired with per-frame durations
                    // from getLevels. Other styles drop frames, so display falls through to the
                    // renderer or to the single first frame.
                    if (styleSheet.isSpecial(styleVariant, styleId, false, false)) {
                        frameDurations = styleSheet.getLevels(styleVariant, styleId, false, false);
                    } else {
                        frameDurations = null;
                        frames = null;
                    }

                    AnimatedSprite sprite = target.spriteLabel.model;
                    // Display order: more than two special frames animate back and forth;
                    // otherwise an existing renderer drives the sprite; otherwise firstFrame is
                    // shown still. All three paths use scale 3.
                    if (frames != null && frames.length > 2) {
                        sprite.setAtlasFrames(frames);
                        sprite.setFrameDurations(frameDurations);
                        sprite.pingPong = true;
                        AppState.initPlatform();
                        sprite.scale = 3.0F;
                    } else {
                        BoardRenderer renderer = target.renderer;
                        if (renderer != null) {
                            AppState.initPlatform();
                            renderer.setScale(3.0F);
                            sprite.setFrameSources(target.renderer);
                        } else {
                            sprite.setAtlasFrames(firstFrame);
                            AppState.initPlatform();
                            sprite.scale = 3.0F;
                        }
                    }

                    spriteColumn.layoutCell(target.spriteLabel);
                    TableWidget2 rates = new TableWidget2();
                    NumberFormat format = MatchmakingStatsFrame.SCORE_FORMAT;
                    String groupARate;
                    // A group rate divides wins by twice the total: 7 wins over a total of 5 gives
                    // 7 / 10 * 100 = 70. A total of 0 shows 0.00 instead of dividing by zero.
                    if (groupATotal > 0) {
                        groupARate = format.format((double) groupAWins / (groupATotal * 2) * 100.0D);
                    } else {
                        groupARate = "0.00";
                    }

                    TextLabel3 groupALabel = new TextLabel3(Strings2.format(5673, groupARate));
                    // The label is built from the formatted percentage and then given the raw
                    // count string, for example "7 / 10".
                    groupALabel.setText(groupAWins + " / " + groupATotal * 2);
                    groupALabel.maxLines = 0;
                    groupALabel.setStyle("/matchmaking-stats-frame.label-name-monster-tiering-value");
                    String groupBRate;
                    if (groupBTotal > 0) {
                        groupBRate = format.format((double) groupBWins / (groupBTotal * 2) * 100.0D);
                    } else {
                        groupBRate = "0.00";
                    }

                    TextLabel3 groupBLabel = new TextLabel3(Strings2.format(5674, groupBRate));
                    groupBLabel.setText(groupBWins + " / " + groupBTotal * 2);
                    groupBLabel.maxLines = 0;
                    groupBLabel.setStyle("/matchmaking-stats-frame.label-name-monster-tiering-value");
                    String differenceRate;
                    // The difference rate uses the derived fields the same way. Any non-positive
                    // totalDifference, including when group B has the larger total, shows 0.00.
                    if (totalDifference > 0) {
                        differenceRate = format.format((double) winDifference / (totalDifference * 2) * 100.0D);
                    } else {
                        differenceRate = "0.00";
                    }

                    TextLabel3 differenceLabel = new TextLabel3(Strings2.format(5675, differenceRate));
                    differenceLabel.setText(winDifference + " / " + totalDifference * 2);
                    differenceLabel.maxLines = 0;
                    differenceLabel.setStyle("/matchmaking-stats-frame.label-name-monster-tiering-value");
                    String sampleRate;
                    // The sample rate is totalSamples over groupAWins with no doubling, so 3
                    // samples and 6 wins give 50. Zero wins shows 0.00.
                    if (groupAWins > 0) {
                        sampleRate = format.format((double) totalSamples / groupAWins * 100.0D);
                    } else {
                        sampleRate = "0.00";
                    }

                    TextLabel3 sampleLabel = new TextLabel3(Strings2.format(5676, sampleRate));
                    sampleLabel.setText(totalSamples + " / " + groupAWins);
                    sampleLabel.maxLines = 0;
                    sampleLabel.setStyle("/matchmaking-stats-frame.label-name-monster-tiering-value");
                    rates.layoutCell(groupALabel);
                    Layout2 ratesLayout = rates.model;
                    ratesLayout.newCell().setWidget(groupBLabel);
                    ratesLayout.newCell().setWidget(differenceLabel);
                    ratesLayout.newCell().setWidget(sampleLabel);
                    spriteColumn.model.add(rates).endRow();

                    // The sprite column, with the sprite above the four rate labels, gets its own
                    // cell aligned with the same value as the warning cell.
                    Cell2 spriteCell = target.table.model.newCell().layout.add(spriteColumn);
                    spriteCell.align = 3;
                    spriteCell.endCell();

                    TableWidget2 breakdown = new TableWidget2();
                    Widget abilityHeader = new TextLabel3(Strings2.get(5677));
                    abilityHeader.setStyle("/matchmaking-stats-frame.label-name-monster-tiering");
                    breakdown.layoutCell(abilityHeader);
                    Widget itemHeader = new TextLabel3(Strings2.get(5678));
                    itemHeader.setStyle("/matchmaking-stats-frame.label-name-monster-tiering");
                    breakdown.layoutCell(itemHeader);
                    Widget natureHeader = new TextLabel3(Strings2.get(5679));
                    natureHeader.setStyle("/matchmaking-stats-frame.label-name-monster-tiering");
                    breakdown.layoutCell(natureHeader);
                    breakdown.currentLayout();
                    TableWidget2 abilityColumn = new TableWidget2();

                    for (PriorityKey ability : abilityStats) {
                        // Each breakdown share is count / totalSamples * 100, so 25 of 200 gives
                        // 12.5. Ability names and descriptions use the id plus 210000 and plus
                        // 220000 as string keys.
                        String abilityText = Strings2.get(ability.priority + 210000) + " (" + format.format((double) ability.order / totalSamples * 100.0D) + "%)";
                        TextLabel3 abilityLabel = new TextLabel3(abilityText);
                        int abilityId = ability.priority;
                        short abilityKey = (short) abilityId;
                        short[] slots = unit.slots;
                        byte slot = 0;
                        // Finds the ability id's index in the unit's slots; with slots {a, b, c}
                        // and id c, the loop stops at 2. When the id is absent, the loop ends at
                        // slots.length and the regular style is used.
                        while (slot < slots.length && slots[slot] != abilityKey) {
                            slot++;
                        }

                        // the third ability slot holds the hidden ability
                        if (slot < slots.length && slot == 2) {
                            abilityLabel.setStyle("/matchmaking-stats-frame.label-hidden-ability");
                        } else {
                            abilityLabel.setStyle("/matchmaking-stats-frame.label-name-monster-tiering-value");
                        }

                        abilityLabel.setText(Formatter.formatRatio(ability.order, totalSamples, Strings2.get(220000 + abilityId)));
                        abilityLabel.maxLines = 0;
                        abilityColumn.model.newCell().setWidget(abilityLabel);
                    }

                    Layout2 breakdownLayout = breakdown.model;
                    breakdownLayout.add(abilityColumn).fillX();

                    TableWidget2 itemColumn = new TableWidget2();

                    for (PriorityKey heldItem : heldItemStats) {
                        TableWidget2 itemRow = new TableWidget2();
                        String itemName = Strings2.get(MessageKeys.placeholderKey);
                        int itemId = heldItem.priority;
                        GameItem item;
                        // Ids of 0 or below keep the placeholder name and get no icon or
                        // description. Positive ids are resolved through the registry, and id 5137
                        // takes its name from string key 1452 instead of the item's nameId.
                        if (itemId > 0) {
                            item = ItemRegistry2.INSTANCE.getOrCreate((short) itemId);
                            itemName = heldItem.priority == 5137 ? Strings2.get(1452) : Strings2.get(item.nameId);
                        } else {
                            item = null;
                        }

                        String itemText = new StringBuilder(itemName).append(" (").append(format.format((double) heldItem.order / totalSamples * 100.0D)).append("%)").toString();
                        TextLabel3 itemLabel = new TextLabel3(itemText);
                        itemLabel.setStyle("/matchmaking-stats-frame.label-name-monster-tiering-value");
                        if (item != null) {
                            itemLabel.setText(Formatter.formatRatio(heldItem.order, totalSamples, item.buildDescription()));
                            itemLabel.maxLines = 0;
                            AppState.initPlatform();
                            SpriteLabel itemIcon = new SpriteLabel(48, 48, 0);
                            AnimatedSprite iconSprite = itemIcon.model;
                            iconSprite.scale = 2.0F;
                            iconSprite.setRegions(TileCache.instance.resolve(item, false));
                            itemRow.layoutCell(itemIcon);
                        }

                        itemRow.layoutCell(itemLabel);
                        itemColumn.model.newCell().setWidget(itemRow);
                    }

                    breakdownLayout.add(itemColumn).fillX();
                    TableWidget2 natureColumn = new TableWidget2();

                    for (PriorityKey nature : natureStats) {
                        // Nature keys are cast back to byte for the LineupKind lookup, matching
                        // the single-byte keys read in readFields.
                        String natureText = LineupKind.ofCode((byte) nature.priority).getLabel() + " (" + format.format((double) nature.order / totalSamples * 100.0D) + "%)";
                        TextLabel3 natureLabel = new TextLabel3(natureText);
                        natureLabel.setStyle("/matchmaking-stats-frame.label-name-monster-tiering-value");
                        natureLabel.setText(Formatter.formatRatio(nature.order, totalSamples, Formatter.describeKind(LineupKind.ofCode((byte) nature.priority))));
                        natureLabel.maxLines = 0;
                        natureColumn.model.newCell().setWidget(natureLabel);
                    }

                    breakdownLayout.add(natureColumn).fillX();
                    target.table.model.newCell().setWidget(breakdown);

                    Widget moveHeader = new TextLabel3(Strings2.get(5680));
                    target.table.model.newCell().layout.add(moveHeader).endRow();
                    target.table.currentLayout();
                    TableWidget2 firstMoveColumn = new TableWidget2();
                    TableWidget2 secondMoveColumn = new TableWidget2();
                    int moveCount = 0;

                    // Each entry's id is treated as a monster id: its name key is the id plus
                    // 150000 and its sprite comes from that monster's style. With hasAccess, the
                    // entry becomes a button that passes the id and this monster's id to
                    // ShortUpdateTask. Eleven entries, for example, put eight in the left column
                    // and three in the right.
                    for (PriorityKey move : moveStats) {
                        short opponentId = (short) move.priority;
                        TextWidget moveLabel;
                        if (hasAccess) {
                            String moveText = Strings2.get(opponentId + 150000) + " (" + format.format((double) move.order / totalSamples * 100.0D) + "%)";
                            Button3 moveButton = new Button3(moveText);
                            moveLabel = moveButton;
                            moveButton.addListener(new ShortUpdateTask(target, opponentId, monsterId));
                            moveLabel.setStyle("/matchmaking-stats-frame.label-name-monster-tiering-button");
                        } else {
                            String moveText = Strings2.get(opponentId + 150000) + " (" + format.format((double) move.order / totalSamples * 100.0D) + "%)";
                            moveLabel = new TextLabel3(moveText);
                            moveLabel.setStyle("/matchmaking-stats-frame.label-name-monster-tiering");
                        }

                        moveLabel.setText(move.order + " / " + totalSamples);
                        moveLabel.maxLines = 0;
                        AppState.initPlatform();
                        SpriteLabel opponentSprite = new SpriteLabel(64, 64, 0);
                        opponentSprite.model.setOffset(-2, -12);
                        opponentSprite.model.scale = 2.0F;
                        Unit3 opponent = ItemRegistry3.instance().findByCode(opponentId);
                        AnimatedSprite opponentModel = opponentSprite.model;
                        TextureCacheRegion[] opponentFrames = new TextureCacheRegion[1];
                        IconFactory opponentStyles = IconFactory.INSTANCE;
                        Unit3 opponentBase = opponent.owner;
                        if (opponentBase == null) {
                            opponentBase = opponent;
                        }

                        // The opponent icon always uses variant 0 and only the first tile, unlike
                        // the main sprite's stance-based variant.
                        opponentFrames[0] = opponentStyles.getTiles((byte) 0, IconFactory.normalizeStyleId(opponent.ownerIndex, opponentBase.unitId), false, false)[0];
                        opponentModel.setAtlasFrames(opponentFrames);

                        // the first eight entries fill the left column, the rest the right one
                        Cell2 moveCell;
                        if (++moveCount <= 8) {
                            moveCell = firstMoveColumn.model.newCell();
                        } else {
                            moveCell = secondMoveColumn.model.newCell();
                        }

                        moveCell.layout.add(opponentSprite).setWidget(moveLabel);
                    }

                    TableWidget2 moveColumns = new TableWidget2();
                    Layout2 moveLayout = moveColumns.model;
                    moveLayout.add(firstMoveColumn).fillX();
                    moveLayout.add(secondMoveColumn).fillX();
                    target.table.layoutCell(moveColumns);
                    moveHeader.setStyle("/matchmaking-stats-frame.label-name-monster-tiering");
                    Button3 footerButton = new Button3(Strings2.get(5681));
                    footerButton.addListener(new DispatchTask22(target, 0));
                    target.table.currentLayout();
                    Cell2 footerCell = target.table.model.add(footerButton);
                    footerCell.align = 3;
                    footerCell.endCell();
                    // The new table goes into the scroller, which is scrolled to the top. The
                    // scroller replaces the root widget as the item's listener only while the root
                    // widget is current, so the first result swaps it in and later results just
                    // refill the scroller.
                    target.scroller.add(target.table);
                    target.scroller.setVerticalScrollPosition(0);
                    StateItem child = target.item;
                    Widget current = child.currentListener;
                    if (current == target.rootWidget) {
                        current.clearChildren();
                        child.setListener(target.scroller);
                    }

                }
            }
        }
    }
}
