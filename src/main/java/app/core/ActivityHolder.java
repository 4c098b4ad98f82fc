/*
 * Dispatches many callback interfaces through one class: the int kind picks a switch branch in
 * each callback, and that branch casts the untyped payload to the type it expects. A kind whose
 * payload does not match fails with a ClassCastException at the first cast. Some methods ignore
 * kind and assume a fixed payload type: lookupSynced and isEntryPresent expect a ShortSet2,
 * computeValue a PokemonInstance, getOrCreateFormat a ByteMap, onKey a PagedPanel. isReady only
 * delegates to handleKey, which for kinds 5 to 9 compares the level's primary resource position
 * with the payload's status code. The static archives are shared by all holders, and
 * createEffectGroup reads iconArchive.
 */
package app.core;

import eu.garrivo.client.AndroidLauncher;

import java.util.Collections;

public final class ActivityHolder implements ValueCheck, Action2, LifecycleListener, Handler2, StateListener2, ByteConsumer, GestureListener {

    public static ActivityHolder shared;
    public static Archive baseArchive;
    public static Archive extraArchive;
    public static Archive layerArchive;
    /**
     * createEffectGroup loads its animation sheet from this archive.
     */
    public static Archive iconArchive;
    public static Archive overlayArchive;
    public static Archive tileArchive;
    public static Archive textureArchive;
    public static Archive detailArchive;
    public static Archive lightArchive;

    /**
     * Fixed at construction; it decides the branch each switch-based callback takes and so the
     * class payload is cast to.
     */
    public final int kind;
    /**
     * Per-kind state, for example PanelHost, BattleBoard, MonsterPartyFrame, PagedPanel,
     * ParticleSpawner or another holder (kind 21). The callbacks cast it without checking.
     */
    public Object payload;

    /**
     * The kind-only constructor builds an empty payload itself: kind 26 gets a ShortSet2 (the form
     * lookupSynced and isEntryPresent read), 29 a ByteSlice, and every other kind a ByteObjectMap.
     */
    public ActivityHolder(final int kind) {
        this.kind = kind;
        if (kind != 26) {
            if (kind != 29) {
                this.payload = new ByteObjectMap();
                return;
            }
            this.payload = new ByteSlice();
            return;
        }
        this.payload = new ShortSet2();
    }

    /**
     * Returns normally or throws IllegalArgumentException, and never returns a flag. For example,
     * 900 passes through the 800..1010 range and 2567 as a single listed id, while 1011 passes
     * only if EventFlags or one of the tables lists it. lookupSynced and isEntryPresent call it
     * before touching the set.
     */
    public static void checkValidId(final short id) {
        // 1043 through 1502 is accepted as two single ids plus a range. 1503 falls between the
        // listed ranges, so it passes only if EventFlags or one of the three code tables lists it.
        if (!EventFlags.isEventFlag(id) && (id < 800 || id > 1010) && id != 2567 && id != 1533 && (id < 1045 || id > 1502) && id != 1044 && id != 1043 && id != 1504 && !BufferChecks.containsCode(id, ShortCodeMapper.ALL_CODES) && !BufferChecks.containsCode(id, CodeMapper.KEY_TABLE) && !BufferChecks.containsCode(id, CodeTable2.EXTENDED_CODES)) {
            throw new IllegalArgumentException();
        }
    }

    @Override
    public void onPan(final float x, final float y) {

    }

    /**
     * The byte is ignored; each call just asks the payload, which must be a SpriteMapView, to
     * advance its message.
     */
    @Override
    public void accept(final byte b) {
        ((SpriteMapView) this.payload).advanceMessage();
    }

    @Override
    public String toString() {
        // Kind 15 is the only kind with its own text; every other kind falls back to
        // Object.toString.
        switch (this.kind) {
            case 15: {
                // The matchmaking stats list's entry: the episode kind it is for, by its name.
                return Strings2.format(((EpisodeType) this.payload).label);
            }
            default: {
                return super.toString();
            }
        }
    }

    /**
     * Loads a two-channel model from iconArchive with no frame ranges, then gives each channel one
     * frame: a full-width strip one eighth of the sheet tall at row gridIdx * 2 + channel. For
     * example, gridIdx 1 uses strips starting at y 0.25 and 0.375. Only gridIdx 0 to 3 keeps both
     * strips inside 0..1.
     */
    public static AnimModel createEffectGroup(final int gridIdx) {
        final AnimLoader loader = AnimLoader.instance();
        final Archive spriteSheet = ActivityHolder.iconArchive;
        int[] frameRanges = new int[0];
        final AnimModel animModel = loader.load(spriteSheet, 2, frameRanges);

        for (int channel = 0; channel < 2; channel++) {
            final float startY = (gridIdx * 2 + channel) * 0.125f;
            final float[] sourceX = new float[]{0.0f};
            final float[] sourceY = new float[]{startY};
            final float[] srcWidth = new float[]{1.0f};
            final float[] srcHeight = new float[]{0.125f};
            Transform2D[] transforms = Transform2D.fromArrays(1, sourceX, sourceY, srcWidth, srcHeight);
            animModel.addTransform(ViewUtils3.concatWithInt("custom_", channel), "geh", 0.05f, transforms, false);
        }
        return animModel;
    }

    /**
     * Kind 22 plays psel_all, and kind 23 marks the LevelScreen loaded and opens page 1. Kinds 1
     * and 2 stop a sound id kept in a ShortValueMap. Any other kind clears the renderer's camera
     * tween.
     */
    @Override
    public void invoke() {
        switch (this.kind) {
            case 22: {
                ((PokeSelectScene) this.payload).world.fontRegular.playAnimation("psel_all", false, new ActivityHolder(21, (Object) this)::onStart);
                return;
            }
            case 23: {
                final LevelScreen levelScreen = (LevelScreen) this.payload;
                levelScreen.loaded = 1;
                levelScreen.selectPage(1);
                return;
            }
            case 2: {
                final TimedEffect4 timedEffect4 = (TimedEffect4) this.payload;
                // Nothing is stopped when percent has no entry in the map. Otherwise the short
                // stored under it is passed to queueStopSound with 2 as the first argument.
                if (timedEffect4.target.map.indexOf(timedEffect4.percent) >= 0) {
                    final TimedEffect4 timedEffect5 = (TimedEffect4) this.payload;
                    final ShortValueMap map = timedEffect5.target.map;
                    final int index = map.indexOf(timedEffect5.percent);
                    final short valueAt2 = (index < 0) ? map.defaultValue : map.shortValues[index];
                    final DefaultConfig accountStore2 = AppState.accountStore;
                    byte n = 2;
                    accountStore2.queueStopSound(n, valueAt2);
                }
                return;
            }
            case 1: {
                final ParticleSpawner particleSpawner = (ParticleSpawner) this.payload;
                // The old entry must be read before putShort overwrites it. Otherwise the lookup
                // would return tag instead of the previously queued id, and the earlier sound
                // would not be stopped.
                if (particleSpawner.source.map.indexOf(particleSpawner.count) >= 0) {
                    final ParticleSpawner particleSpawner2 = (ParticleSpawner) this.payload;
                    final ShortValueMap map2 = particleSpawner2.source.map;
                    final int index2 = map2.indexOf(particleSpawner2.count);
                    final short valueAt3 = (index2 < 0) ? map2.defaultValue : map2.shortValues[index2];
                    final DefaultConfig accountStore3 = AppState.accountStore;
                    final byte kind = ((ParticleSpawner) this.payload).kind;
                    accountStore3.queueStopSound(kind, valueAt3);
                }
                final ParticleSpawner particleSpawner3 = (ParticleSpawner) this.payload;
                final ShortValueMap map3 = particleSpawner3.source.map;
                final int count = particleSpawner3.count;
                final short short2 = particleSpawner3.tag;
                // After the previous id under count is stopped, tag is recorded there and queued
                // to play. Its x is scaled by the shared DateFormats.battlePanning factor, and y
                // is passed unchanged.
                map3.putShort(count, short2);
                final DefaultConfig accountStore4 = AppState.accountStore;
                final ParticleSpawner particleSpawner4 = (ParticleSpawner) this.payload;
                final byte kind2 = particleSpawner4.kind;
                final short tag = particleSpawner4.tag;
                final float n2 = particleSpawner4.startX * DateFormats.battlePanning;
                final float startY = ((ParticleSpawner) this.payload).startY;
                final byte b = 0;
                accountStore4.queuePlayDefault(kind2, tag, true, n2, startY, b);
                return;
            }
            default: {
                ((AbstractWorldRenderer) this.payload).cameraTween = null;
            }
        }
    }

    /**
     * Like onDrag, onPointer, onQuad, onDoubleTap and onLongPress, this always returns false, so
     * no gesture is reported as consumed. onPan, onEnd and onCancel do nothing.
     */
    @Override
    public boolean onTap(final float x, final float y) {
        return false;
    }

    /**
     * When the map yields no entry for b, a default SetDefinition with an empty name and six slots
     * is built and stored under b before it is returned. All six slots share the single
     * TimeSpan.ZERO instance.
     */
    public SetDefinition getOrCreateFormat(final byte b) {
        SetDefinition setDefinition = (SetDefinition) ((ByteMap) this.payload).remove(b);
        if (setDefinition == null) {
            final TimeSpan zero = TimeSpan.ZERO;
            final TimeSpan[] array = new TimeSpan[]{zero, zero, zero, zero, zero, zero};
            setDefinition = new SetDefinition(b, "", array);
            ((ByteMap) this.payload).put(b, setDefinition);
        }
        return setDefinition;
    }

    /**
     * Press handling. The default kind needs a Unit2 slot and passes the cell to the PanelHost.
     * Kinds 13 and 14 move the selection, or extend the range while one is active. Kind 18 moves
     * the PC view's selection in PC mode and otherwise hands the event to handleDrop.
     */
    @Override
    public void onOpen(final MonsterSlot slot, final KeyEvent2 event2) {
        switch (this.kind) {
            default: {
                final PanelHost panelHost = (PanelHost) this.payload;
                // getClass() makes a null slot throw NullPointerException here; without it, the
                // instanceof test would turn null into IllegalArgumentException.
                slot.getClass();
                if (!(slot instanceof Unit2)) {
                    throw new IllegalArgumentException();
                }
                panelHost.handleSlotTouch((Unit2) slot, event2.cellX, event2.cellY);
                return;
            }
            case 13: {
                // Kinds 13 and 14 run the same steps; kind 13 differs only in requiring the
                // payload to be a BattleBoard.
                final ContextInfo layout = (BattleBoard) this.payload;
                final int cellX = event2.cellX;
                final int cellY = event2.cellY;
                if (!layout.rangeActive) {
                    layout.controller.moveSelectionTo(cellX, cellY);
                    return;
                }
                layout.markRange(cellX, cellY);
                return;
            }
            case 14: {
                final ContextInfo layout2 = (ContextInfo) this.payload;
                final int cellX2 = event2.cellX;
                final int cellY2 = event2.cellY;
                if (!layout2.rangeActive) {
                    layout2.controller.moveSelectionTo(cellX2, cellY2);
                    return;
                }
                layout2.markRange(cellX2, cellY2);
                return;
            }
            case 18: {
                final MonsterPartyFrame monsterPartyFrame = (MonsterPartyFrame) this.payload;
                // A press in PC mode only moves the view's selection if a view exists; with no
                // view it takes the normal drop path below.
                if (monsterPartyFrame.pcMode) {
                    PartyScreen view;
                    if ((view = monsterPartyFrame.game.view) != null) {
                        view.moveSelectionTo(event2.cellX, event2.cellY);
                        return;
                    }
                }
                slot.asSlotSubclass();
                monsterPartyFrame.handleDrop(event2);
                return;
            }
        }
    }

    /**
     * The default branch serves kind 21, whose payload is the kind-22 holder created in invoke: it
     * posts a kind-19 TaskRunnable3 for the scene to ServiceRegistry2.soundPool. Kind 3 clears the
     * subscribed flag. Kind 4 clears everything queued on the account store before queuing one
     * volume call.
     */
    @Override
    public void onStart() {
        switch (this.kind) {
            default: {
                final PokeSelectScene pokeSelectScene = (PokeSelectScene) ((ActivityHolder) this.payload).payload;
                final int defaultIndex = PokeSelectScene.DEFAULT_INDEX;
                // Only throws early if the wrapped holder's payload is null.
                pokeSelectScene.getClass();
                final GameActivity soundPool = ServiceRegistry2.soundPool;
                soundPool.post(new TaskRunnable3(19, (Object) pokeSelectScene));
                return;
            }
            case 3: {
                ((SubscribeOnce) this.payload).subscribed = false;
                return;
            }
            case 4: {
                final DefaultConfig accountStore = AppState.accountStore;
                accountStore.queueStopAll();
                accountStore.queueVolume((byte) 2, (short) 1747, false);
                return;
            }
        }
    }

    /**
     * Kind 18 outside PC mode starts dragging the slot's unit. The default kind does the same for
     * PanelHost.active but checks only the lock, not dragEnabled. Kind 13 passes the touch to the
     * board.
     */
    @Override
    public void onChange(final MonsterSlot slot, final KeyEvent2 event2) {
        switch (this.kind) {
            case 18: {
                final MonsterPartyFrame monsterPartyFrame = (MonsterPartyFrame) this.payload;
                if (monsterPartyFrame.pcMode) {
                    PartyScreen view;
                    if ((view = monsterPartyFrame.game.view) != null) {
                        // In PC mode with a view, the unit starts a multi-selection with an empty
                        // list of extra units, and no drag begins.
                        view.beginMultiSelect(slot.asSlotSubclass(), Collections.emptyList());
                        return;
                    }
                }
                final Unit2 unit = slot.asSlotSubclass();
                // A locked or non-draggable unit is ignored and dragTarget keeps its previous
                // value. The onClose that follows then resolves that value, or finds null and does
                // no drop.
                if (!unit.lockState.isLocked() && unit.dragEnabled) {
                    monsterPartyFrame.dragTarget = unit;
                    unit.setDragActive(true);
                    monsterPartyFrame.handleDrop(event2);
                }
                return;
            }
            default: {
                final PanelHost panelHost = (PanelHost) this.payload;
                slot.getClass();
                if (!(slot instanceof Unit2)) {
                    throw new IllegalArgumentException();
                }
                final Unit2 slotEntry = (Unit2) slot;
                final int x = event2.cellX;
                final int y = event2.cellY;
                panelHost.getClass();
                if (!slotEntry.lockState.isLocked()) {
                    panelHost.active = slotEntry;
                    slotEntry.setDragActive(true);
                    panelHost.handleSlotTouch(slotEntry, x, y);
                }
                return;
            }
            case 13: {
                ((BattleBoard) this.payload).handleCellTouch(slot.asSlotSubclass(), event2.cellX, event2.cellY);
                return;
            }
            case 14: {
                final ContextInfo layout = (ContextInfo) this.payload;
                // Kind 14 ends an open range at this cell first, and only then handles the touch
                // itself.
                if (layout.rangeActive) {
                    layout.endRange(event2.cellX, event2.cellY);
                }
                ((ContextInfo) this.payload).handleCellTouch(slot.asSlotSubclass(), event2.cellX, event2.cellY);
                return;
            }
        }
    }

    /**
     * Species 292 gets 1 for HP only; its other stats use the formula. For every other case the
     * effort bits, EV, nature and the effective stat from effectiveInfo are passed to
     * computeDamage, with b as the level. Any result below 1 is raised to 1.
     */
    public short computeValue(final byte b, final Callback5 callback5) {
        if (callback5 == Callback5.HP && ((PokemonInstance) this.payload).stats.speciesId == 292) {
            return 1;
        }
        byte level = ((PokemonInstance) this.payload).stats.getEffortBits(callback5);
        short baseValue = ((PokemonInstance) this.payload).stats.getEv(callback5);
        final PokemonInstance pokemonInstance = (PokemonInstance) this.payload;
        final LineupKind category = pokemonInstance.stats.nature;
        Unit3 view2 = pokemonInstance.effectiveInfo;
        final int valueFor = view2.getStat(callback5);

        final short value = computeDamage(callback5, level, baseValue, b, category, valueFor);

        if (value < 1) {
            return 1;
        }
        return value;
    }

    // The lineup's first stat is raised by 10 %, its second lowered by 10 %.
    public static short computeDamage(final Callback5 callback5, final byte statLevel, final short baseValue, final byte level, final LineupKind lineupKind, final int bonus) {
        // Integer division applies before the nature factor. Example: EV 100, bonus 50, statLevel
        // 31, offset 0, level 50, extra 5 gives (25 + 131) * 50 / 100 + 5 = 83; as the first
        // lineup stat, 83 * 1.1 = 91.3 truncates to 91. The cast to int then short drops
        // fractions, and results above 32767 wrap.
        return (short) (int) (((baseValue / 4 + (bonus * 2 + statLevel) + callback5.offset) * level / 100 + callback5.extra)
                * (callback5 == lineupKind.first ? 1.1 : callback5 == lineupKind.second ? 0.9 : 1.0));
    }

    @Override
    public void onEnd() {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public boolean onDrag(final float x, final float y, final float deltaX, final float deltaY) {
        return false;
    }

    @Override
    public boolean onPointer(final float x, final float y, final int pointer, final int type) {
        return false;
    }

    @Override
    public boolean onQuad(final Vector2 initialFirst, final Vector2 initialSecond, final Vector2 first, final Vector2 second) {
        return false;
    }

    // Horizontal flings switch pages, vertical flings slide the panel.
    @Override
    public boolean onKey(final int button, final float velocityX, final float velocityY) {
        // Flings count only while the panel has a parent and a stage and is active. The larger
        // absolute velocity picks the axis, so a tie goes to the vertical branch.
        final Widget node = (PagedPanel) this.payload;
        if (node.parent != null && node.stage != null && ((PagedPanel) this.payload).isActive()) {
            if (Math.abs(velocityX) > Math.abs(velocityY)) {
                CardPanel pager;
                int target;
                // A leftward fling faster than 250 moves to the next tab if one exists, and a
                // rightward one moves to the previous tab unless the first is selected. Example:
                // with 3 tabs and index 2 selected, velocityX -400 fails 3 > 3 and then fails the
                // > 250 test, so it returns false.
                if (velocityX < -250.0f && ((PagedPanel) this.payload).pager.tabs.size() > ((PagedPanel) this.payload).pager.selectedIndex() + 1) {
                    pager = ((PagedPanel) this.payload).pager;
                    target = pager.selectedIndex() + 1;
                } else {
                    if (!(velocityX > 250.0f) || ((PagedPanel) this.payload).pager.selectedIndex() <= 0) {
                        return false;
                    }
                    pager = ((PagedPanel) this.payload).pager;
                    target = pager.selectedIndex() - 1;
                }
                pager.select(pager.tabAt(target));
            } else if (velocityY < -150.0f) {
                ((PagedPanel) this.payload).flingVertical(false);
            } else if (velocityY > 150.0f) {
                ((PagedPanel) this.payload).flingVertical(true);
            }
        }
        // Always false, even after switching tabs or flinging, so the gesture is never reported as
        // consumed.
        return false;
    }

    /**
     * Both arguments are ignored. Kinds 5 to 9 answer only when the level's primary resource sits
     * at the payload's status code; otherwise they return false. The default kind returns true
     * whenever the SequenceController's state is non-zero.
     */
    @Override
    public boolean handleKey(final int keyCode, final boolean pressed) {
        final int kind = this.kind;
        boolean b2 = true;
        boolean b3 = false;
        switch (kind) {
            default: {
                if (((SequenceController) this.payload).state == 0) {
                    b2 = false;
                }
                return b2;
            }
            case 5: {
                if (AppState.levelInfo != null && AppState.levelInfo.findPrimaryResource() != null && AppState.levelInfo.findPrimaryResource().getPackedPosition() == ((StatusHolder) this.payload).getStatusCode()) {
                    return ((StatusHolder) this.payload).enabled;
                }
                return b3;
            }
            case 6: {
                if (AppState.levelInfo != null && AppState.levelInfo.findPrimaryResource() != null && AppState.levelInfo.findPrimaryResource().getPackedPosition() == ((Agent) this.payload).engine.getStatusCode()) {
                    return ((Agent) this.payload).active;
                }
                return b3;
            }
            case 7: {
                if (AppState.levelInfo != null && AppState.levelInfo.findPrimaryResource() != null && AppState.levelInfo.findPrimaryResource().getPackedPosition() == ((ClockWidget) this.payload).getStatusCode()) {
                    final ClockWidget clockWidget = (ClockWidget) this.payload;
                    // The clock stays true until both the current hour and the current minute
                    // equal their targets.
                    b3 = ((clockWidget.targetMinute != clockWidget.currentMinute || clockWidget.targetHour != clockWidget.currentHour) && b2);
                }
                return b3;
            }
            case 8: {
                if (AppState.levelInfo != null && AppState.levelInfo.findPrimaryResource() != null && AppState.levelInfo.findPrimaryResource().getPackedPosition() == ((GymMap) ((NodeListener) this.payload).target).getStatusCode()) {
                    return ((Cursor2) ((NodeListener) this.payload).counter).locked;
                }
                return b3;
            }
            case 9: {
                if (AppState.levelInfo != null && AppState.levelInfo.findPrimaryResource() != null && AppState.levelInfo.findPrimaryResource().getPackedPosition() == ((LiftController) this.payload).getStatusCode()) {
                    final LiftController liftController = (LiftController) this.payload;
                    // The lift is true while its target and start heights differ according to
                    // MathUtils.isEqualFloat.
                    b3 = !MathUtils.isEqualFloat(liftController.targetPos.y, liftController.startPos.y);
                } else {
                    ((LiftController) this.payload).releasePlatform();
                }
                return b3;
            }
        }
    }

    public short lookupSynced(final short s) {
        checkValidId(s);
        final ShortSet2 shortSet2 = (ShortSet2) this.payload;
        // Holding the table's monitor orders this read against other code that synchronizes on the
        // same table object.
        synchronized (shortSet2.table) {
            return shortSet2.table.getAt(s);
        }
    }

    @Override
    public boolean onDoubleTap(final float x, final float y) {
        return false;
    }

    // True when the code point was assigned in a version not newer than the payload's version.
    @Override
    public final boolean matchesValue(final int cp) {
        // 1114111 is 0x10FFFF, the highest Unicode code point.
        if (cp < 0 || cp > 1114111) {
            throw new IllegalArgumentException("Codepoint out of bounds");
        } else {
            final ClassTable table = ClassTable.store;
            // The top byte of the table entry packs the version: its upper six bits are major and
            // its low two bits minor. Example: a top byte of 41 gives major 10, minor 1.
            final int ordinal = table.lookup(cp, 0) >>> 24;
            final int major = ordinal >> 2;
            final int minor = ordinal & 3;
            final int rev = 0;
            final int pass = 0;
            final Version version5 = Version.of(major, minor, rev, pass);

            if (version5 == Version.of(0, 0, 0, 0)) {
                return false;
            }

            Version version6 = ((Version) this.payload);
            // Versions are compared on packed >>> 1 first and only then on the lowest bit. The
            // unsigned shift keeps a value with the top bit set large instead of negative. The
            // result is true when the code point's version is less than or equal to the payload's.
            int version5bit = version5.packed >>> 1;
            int version6bit = version6.packed >>> 1;
            int difference = version5bit - version6bit;
            if (difference == 0) {
                return ((version5.packed & 1) - (version6.packed & 1)) <= 0;
            } else {
                return difference <= 0;
            }
        }
    }

    /**
     * Release handling. The default kind passes the cell to handleSlotRelease with false. Kinds 13
     * and 14 drop the selection, or end the range while one is active. Kind 18 resolves a pending
     * drag.
     */
    @Override
    public void onClose(final MonsterSlot slot, final KeyEvent2 event2) {
        switch (this.kind) {
            default: {
                final PanelHost panelHost = (PanelHost) this.payload;
                slot.getClass();
                if (!(slot instanceof Unit2)) {
                    throw new IllegalArgumentException();
                }
                panelHost.handleSlotRelease((Unit2) slot, event2.cellX, event2.cellY, false);
                return;
            }
            case 13: {
                final ContextInfo layout = (BattleBoard) this.payload;
                final int cellX = event2.cellX;
                final int cellY = event2.cellY;
                if (!layout.rangeActive) {
                    layout.controller.dropSelection(cellX, cellY);
                    return;
                }
                layout.endRange(cellX, cellY);
                return;
            }
            case 14: {
                final ContextInfo layout2 = (ContextInfo) this.payload;
                final int cellX2 = event2.cellX;
                final int cellY2 = event2.cellY;
                if (!layout2.rangeActive) {
                    layout2.controller.dropSelection(cellX2, cellY2);
                    return;
                }
                layout2.endRange(cellX2, cellY2);
                return;
            }
            case 18: {
                final MonsterPartyFrame monsterPartyFrame = (MonsterPartyFrame) this.payload;
                if (monsterPartyFrame.pcMode) {
                    PartyScreen view;
                    if ((view = monsterPartyFrame.game.view) != null) {
                        view.dropSelection(event2.cellX, event2.cellY);
                        return;
                    }
                }
                slot.asSlotSubclass();
                // The drop is tried in this order. First, a lockedView other than the dragged unit
                // takes it through tryDropOn. Next, the widget under the cell is offered to the
                // game's drop sink when its parent is the sink's container. Then it goes to the
                // frame findFrame returns. Last, if the cell lies on a MonsterPartyFrame, the
                // monster's cached ticks are sent with 1.
                final Unit2 dragTarget = monsterPartyFrame.dragTarget;
                if (dragTarget != null) {
                    if (dragTarget.dragEnabled) {
                        monsterPartyFrame.handleDrop(event2);
                        final MonsterSlot lockedView = monsterPartyFrame.lockedView;
                        if (lockedView != null && lockedView != monsterPartyFrame.dragTarget) {
                            lockedView.tryDropOn(monsterPartyFrame.dragTarget);
                        } else {
                            final Widget widgetAt = App.instance.widgetAt(event2.cellX, event2.cellY);
                            FrameWidget tagged9 = null;
                            boolean b = false;
                            if (widgetAt != null) {
                                final DropSink dropSink = monsterPartyFrame.game.dropSink;
                                if (dropSink != null && dropSink.container == widgetAt.parent) {
                                    dropSink.offer(monsterPartyFrame.dragTarget.getMonster());
                                    b = true;
                                }
                            }
                            // b being true skips the frame and timestamp fallbacks once the drop
                            // sink has taken the monster.
                            if (!b && widgetAt != null && (tagged9 = MonsterPartyFrame.findFrame(widgetAt)) != null) {
                                tagged9.dropMonster(monsterPartyFrame.dragTarget.getMonster());
                            } else if (!b && monsterPartyFrame.widgetAt(event2.cellX, event2.cellY) instanceof MonsterPartyFrame) {
                                final Unit2 dragTarget2 = monsterPartyFrame.dragTarget;
                                if (dragTarget2 != null && dragTarget2.getMonster() != null) {
                                    AppState.licenseState.sendTimestamp((byte) 1, ((TimeSpan) monsterPartyFrame.dragTarget.getMonster().cache).ticks);
                                }
                            }
                        }
                    }
                }
                // The cleanup runs on every kind-18 release except the PC-view case, even when no
                // drag was active. It leaves no highlight, no active drag flag and a null
                // dragTarget for the next onChange.
                monsterPartyFrame.setHighlight(null);
                final Unit2 dragTarget3 = monsterPartyFrame.dragTarget;
                if (dragTarget3 != null) {
                    dragTarget3.setDragActive(false);
                }
                monsterPartyFrame.dragTarget = null;
                return;
            }
        }
    }

    @Override
    public boolean onLongPress(final float x, final float y) {
        return false;
    }

    /**
     * Same as computeValue at the monster's level (PetStats.shinyValue holds the level).
     */
    public short computeDefaultValue(final Callback5 callback5) {
        return this.computeValue(((PokemonInstance) this.payload).stats.shinyValue, callback5);
    }

    /**
     * Every branch calls handleKey(0, false), so readiness is exactly handleKey's answer for this
     * kind, including the lift's releasePlatform side effect for kind 9.
     */
    @Override
    public boolean isReady() {
        switch (this.kind) {
            default: {
                return this.handleKey(0, false);
            }
            case 9: {
                return this.handleKey(0, false);
            }
            case 8: {
                return this.handleKey(0, false);
            }
            case 7: {
                return this.handleKey(0, false);
            }
            case 6: {
                return this.handleKey(0, false);
            }
            case 5: {
                return this.handleKey(0, false);
            }
        }
    }

    /**
     * Validates first, so an id that checkValidId rejects throws instead of returning false.
     */
    public boolean isEntryPresent(final short id) {
        checkValidId(id);
        return ((ShortSet2) this.payload).contains(id);
    }

    /**
     * The payload is stored as given, with no type check against kind.
     */
    public ActivityHolder(final int kind, final Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * None of the switches names kind 28, so each switch-based callback takes its default branch
     * for this holder.
     */
    public ActivityHolder(final AndroidLauncher androidLauncher) {
        this.kind = 28;
        this.payload = androidLauncher;
    }
}
