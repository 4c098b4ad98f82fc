/*
 * Decodes a battle-start packet and turns it into a running battle screen. readFields must run
 * first: it reads the mode, the difficulty, the item list, the turn counters and a list of
 * combatant records from the buffer, and files each record into leftSlot or rightSlot. apply then
 * builds a FrameSettings from the left slot, sets the game loop's pause state and either calls
 * setupScene at once or schedules it after a delay. setupScene swaps in a new BattleScreen3 and a
 * 3D stage, places the right side's units, and builds the sprite rows, the header layout and the
 * opening messages for both sides.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BattleLoader extends PacketCodec {
    public static final int BASE_INDEX = 0;

    /**
     * Item list read from the packet; apply and setupScene treat an empty series list together
     * with an unchanged turn as the case that delays setup and shows the intro overlay.
     */
    public BattleSeries playerState;
    public Difficulty difficulty;
    public TypeCode4 mode;
    public EpisodeType rules;
    public boolean remoteMode;
    public int savedTurn;
    public int currentTurn;
    /**
     * Derived in readFields: for example, savedTurn 3 and currentTurn 4 give true, which skips the
     * delayed start and both intro messages.
     */
    public boolean turnChanged;
    public boolean isSpecial;
    /**
     * Used as the player side (playerTeam) and the only slot passed into FrameSettings; apply
     * reads its label without a null check, so the packet must put at least one combatant here.
     */
    public TimerSession leftSlot;
    public TimerSession rightSlot;

    @Override
    public final void readFields() {
        // The read order below is the wire layout and must match the encoder exactly; reordering
        // any get shifts every later field.
        byte modeCode = this.buffer.get();
        TypeCode4 tc4 = (TypeCode4) TypeCode4.codeMap.get(modeCode);
        EnumChecks.requireKnown(tc4, TypeCode4.class, modeCode);
        this.mode = tc4;
        // Flags are single bytes and only the value 1 counts as true; any other byte reads as
        // false.
        this.remoteMode = this.buffer.get() == 1;
        byte difficultyCode = this.buffer.get();
        Difficulty diff = (Difficulty) Difficulty.byCode.get(difficultyCode);
        EnumChecks.requireKnown(diff, Difficulty.class, difficultyCode);
        this.difficulty = diff;
        this.playerState = this.readItemList();
        this.rules = EpisodeType.fromCode(this.buffer.get());
        this.savedTurn = this.buffer.getInt();
        this.currentTurn = this.buffer.getInt();
        this.turnChanged = this.savedTurn != this.currentTurn;
        this.isSpecial = this.buffer.get() == 1;
        // The owner TimeSpan is on the wire only when the special flag is set; ZERO otherwise,
        // which makes the later isPositive test fall back to the first-index rule.
        TimeSpan specialOwner = this.isSpecial ? this.readTimeSpan() : TimeSpan.ZERO;
        // The count is a signed byte widened to int, so a byte above 127 becomes negative and the
        // loop body never runs.
        int combatantCount = this.buffer.get();
        for (int i = 0; i < combatantCount; i++) {
            boolean suppressLabel = this.buffer.get() == 1;
            TimeSpan owner = this.readTimeSpan();
            boolean deadFlag = this.buffer.get() == 1;
            String label = null;
            SessionState2 bundle = null;
            // A suppressed record carries no label, resource count or cell state, so label and
            // bundle stay null; apply later fills the name for the left slot from the level info.
            if (!suppressLabel) {
                label = this.readString();
                byte resCount = this.buffer.get();
                var sessionBlob = this.readCellState();
                bundle = new SessionState2(resCount, sessionBlob);
            }
            short statusCode = -1;
            byte statusFlags = 0;
            SdkLevel statusType = null;
            // The optional status block follows a flag byte; without it the session gets code -1,
            // flags 0 and a null type.
            if (this.buffer.get() == 1) {
                byte abilityCode = this.buffer.get();
                // The lookup result is not passed through EnumChecks.requireKnown, unlike mode and
                // difficulty.
                statusType = (SdkLevel) SdkLevel.LOOKUP.get(abilityCode);
                statusCode = this.buffer.getShort();
                statusFlags = this.buffer.get();
            }
            PokemonInstance[] victorys;
            // The mode's typeCode is mapped through ordinalMap to one of the cases; a mode mapped
            // to any other value throws before any unit is read.
            switch (EnumOrdinalMap10.ordinalMap[this.mode.typeCode]) {
                case 1 -> {
                    int pokemonCount = this.readCount();
                    victorys = new PokemonInstance[pokemonCount];
                    // Suppressed records always use the simple snapshot; labelled records use the
                    // full snapshot unless remoteMode is set.
                    if (suppressLabel) {
                        for (int k = 0; k < pokemonCount; k++) {
                            victorys[k] = this.readUnitSnapshotSimple();
                        }
                    } else {
                        for (int k = 0; k < pokemonCount; k++) {
                            victorys[k] = this.remoteMode
                                ? this.readUnitSnapshotSimple()
                                : this.readUnitSnapshot();
                        }
                    }
                }
                // Unlike cases 1, 3 and 4, a labelled record that is not in remote mode has no
                // count on the wire here and gets the shared EMPTY array, consuming no bytes.
                case 2 -> {
                    if (suppressLabel) {
                        int pokemonCount = this.readCount();
                        victorys = new PokemonInstance[pokemonCount];
                        for (int k = 0; k < pokemonCount; k++) {
                            victorys[k] = this.readUnitSnapshotSimple();
                        }
                    } else if (this.remoteMode) {
                        int pokemonCount = this.readCount();
                        victorys = new PokemonInstance[pokemonCount];
                        for (int k = 0; k < pokemonCount; k++) {
                            victorys[k] = this.readUnitSnapshotSimple();
                        }
                    } else {
                        victorys = PokemonInstance.EMPTY;
                    }
                }
                case 3, 4 -> {
                    int pokemonCount = this.readCount();
                    victorys = new PokemonInstance[pokemonCount];
                    if (suppressLabel) {
                        for (int k = 0; k < pokemonCount; k++) {
                            victorys[k] = this.readUnitSnapshotSimple();
                        }
                    } else {
                        for (int k = 0; k < pokemonCount; k++) {
                            victorys[k] = this.remoteMode
                                ? this.readUnitSnapshotSimple()
                                : this.readUnitSnapshot();
                        }
                    }
                }
                default -> {
                    throw new IllegalStateException();
                }
            }
            // Every combatant's countdown is seeded from the same two turn ints and starts not
            // running, with maxSeconds -1.
            Countdown countdown = new Countdown();
            countdown.running = false;
            countdown.unused = this.savedTurn;
            countdown.baseSeconds = this.currentTurn;
            countdown.maxSeconds = -1;
            TimerSession session = new TimerSession(
                owner, label, countdown,
                victorys, bundle, statusType, statusCode, statusFlags
            );
            // A dead record is stopped before slot assignment; setupScene later checks the left
            // session's stopped state to decide whether the intro messages run.
            if (deadFlag) {
                session.stop();
            }
            // decide which slot this combatant fills
            if (this.isSpecial
                ? (specialOwner.isPositive() ? session.owner.equals(specialOwner) : i == 0)
                : suppressLabel) {
                // Worked case: not special, two records with suppressLabel 1 then 0, so the first
                // goes left and the second right; a later record overwrites whichever slot it
                // matches.
                this.leftSlot = session;
            } else {
                this.rightSlot = session;
            }
        }
    }

    @Override
    public final void apply() {
        TimerSession lhs = this.leftSlot;
        // A null label comes from a suppressed record; the session is rebuilt with the primary
        // level name and particles while keeping owner, timer, units, status type, code and flags.
        if (lhs.label == null) {
            var info = AppState.levelInfo;
            Job2 defender = info.primary;
            this.leftSlot = new TimerSession(
                lhs.owner, defender.name,
                lhs.timer, lhs.stages, defender.particles,
                lhs.config, lhs.code, lhs.flags
            );
        }
        FrameSettings gameState = new FrameSettings(
            this.mode, this.difficulty, this.rules, this.remoteMode,
            this.playerState, this.leftSlot
        );
        // The world waits (the loop is paused) unless replayVersion is negative.
        AppState.gameLoop.setPaused(this.replayVersion >= 0);
        AppState.activeView = gameState;
        App app = App.instance;
        // Without an App instance the view state is still replaced, but no sound, scene or
        // deferred task is set up.
        if (app != null) {
            if (DateFormats.battleNotification) {
                AppState.accountStore.queueStart((short) 1617);
            }
            EntityRegistry stats = AppState.levelInfo;
            TimerSession rhs = this.leftSlot;
            byte stage = stats.phase;
            short[] speeds = rhs.clock.speeds;
            // The speed index falls back to entry 0 when the phase is out of range: phase 2 with
            // four speeds uses speeds[2], phase -1 uses speeds[0]. The speeds come from the left
            // slot despite the variable name.
            AppState.accountStore.stopChannel(stage, stage >= 0 && stage < speeds.length ? speeds[stage] : speeds[0], false, false);
            // Empty series and unchanged turn: the loop receives a placeholder scheduler and a
            // 1300 deadline task wrapping this loader, code 21 and gameState; otherwise the scene
            // is built right away.
            if (((List<?>) this.playerState.series.items).isEmpty() && !this.turnChanged) {
                Config6 sh = AppState.gameLoop;
                DispatchRunnable6 task = new DispatchRunnable6(this, 21, gameState);
                sh.taskScheduler = new PlaceholderPanel();
                sh.pendingTask = new DeadlineTask(1300, task);
            } else {
                this.setupScene(gameState);
            }
        }
    }

    public final void setupScene(FrameSettings gameState) {
        App app = App.instance;
        boolean special = this.isSpecial;
        boolean isActiveLevel = this.replayVersion >= 0;
        // The old screen is detached before replacement so two battle screens are never attached
        // at once; the new one is inserted as child 0.
        if (app.currentScreen != null) {
            app.currentScreen.detach();
        }
        app.currentScreen = new BattleScreen3(gameState, special, isActiveLevel);
        app.insertChild(0, app.currentScreen);
        BattleScreen3 s = (BattleScreen3) app.currentScreen;
        Config6 sl = AppState.gameLoop;
        // The loop's previous 3D stage is disposed and cleared before the new BattleScreen is
        // assigned.
        if (sl.currentScreen != null) {
            sl.currentScreen.dispose();
            sl.currentScreen = null;
        }
        BattleScreen stage = new BattleScreen(false);
        stage.units = Collections.emptyList();
        stage.hud = s;
        stage.stage2 = gameState;
        // The stage is marked dirty only when the camera movement setting equals 2.
        stage.dirty = (DateFormats.battleCameraMovement == 2);
        sl.currentScreen = stage;

        SessionState2 context = this.rightSlot.context;
        stage.units = new ArrayList<>();
        // The right side's context is rendered as a character actor, shifted by the camera offset
        // plus a small fixed nudge and scaled down to 0.01.
        var actor = AppState.downloader.iconRenderer.renderCharacter(context);
        actor.translate(SceneContext.cameraOffset);
        actor.translation.add(0.25f, -0.025f, 0f);
        actor.setUniformScale(0.01f);
        stage.units.add(actor);
        PokemonInstance[] enemyUnits = this.rightSlot.stages;
        stage.sprites = new ModelPool[enemyUnits.length];
        for (int index = 0; index < enemyUnits.length; index++) {
            PokemonInstance n = enemyUnits[index];
            byte gender = n.getGenderCode();
            PetStats stats = n.stats;
            boolean alphaFlag = stats.hasFlagAlpha();
            boolean flag4 = stats.isFlag4();
            boolean growthFlag = stats.growthRate.checked;
            stage.sprites[index] = new ModelPool();
            stage.sprites[index].setupModel(stats.speciesId, stats.formType, gender, alphaFlag, flag4, growthFlag, n.getDexNumber(), false);
            var instance = stage.sprites[index].modelInstance;
            short speciesId = stats.speciesId;
            var offset = IconFactory.INSTANCE.getColor(speciesId, false);
            // Models flagged by isFlag4 sit higher, at 0.15 rather than 0.06.
            instance.translation.y = flag4 ? 0.15f : 0.06f;
            // Two rows of three: index 0 gives x -0.75 and z 0, index 2 gives x 0.75 and z 0.1,
            // index 4 gives x -0.1 and z -0.2. After the +0.5 below, those z values become 0.5,
            // 0.6 and 0.3. Indexes from 6 up keep x at 0 and z at 0.5.
            if (index == 0 || index == 1 || index == 2) {
                instance.translation.x = index * 0.75f - 0.75f;
                instance.translation.z = index * 0.05f;
            } else if (index == 3 || index == 4 || index == 5) {
                instance.translation.x = (index - 3) * 0.75f - 0.85f;
                instance.translation.z = -(index * 0.05f);
            }
            instance.translation.z += 0.5f;
            instance.translation.add(SceneContext.cameraOffset);
            instance.translation.add(offset);
        }

        TimerSession a = this.leftSlot;
        TimerSession b = this.rightSlot;
        // Captured before the screen fields are set; it gates both intro messages below.
        boolean theEnd = this.turnChanged;
        s.stage = stage;
        s.playerTeam = a;
        s.enemyTeam = b;
        // The teams array order is left then right, matching sideIndex 0 and 1 in the loop below.
        s.teams = new TimerSession[]{a, b};
        PokemonInstance[] battleSprites = b.stages;
        AppState.initPlatform();
        s.renderer = new TeamPreview(battleSprites);
        // Each side gets a SpriteView row sized to its unit count, with isPlayer true only for
        // side 0; the card view is configured only when the side has a status type.
        for (int sideIndex = 0; sideIndex < 2; sideIndex++) {
            TimerSession side = sideIndex == 0 ? s.playerTeam : s.enemyTeam;
            SpriteView[] row = new SpriteView[side.stages.length];
            s.sprites[sideIndex] = row;
            for (byte idx = 0; idx < side.stages.length; idx++) {
                var target = sideIndex == 0 ? side.stages[idx] : side.stages[idx];
                boolean isPlayer = sideIndex == 0;
                s.sprites[sideIndex][idx] = new SpriteView(s.battleLayer, target, isPlayer, idx);
            }
            s.nameLabels[sideIndex].setText3(side.label);
            if (side.config != null) {
                s.cardViews[sideIndex].model.setRegions(SpriteMap.getInstance().getGridSprite(0, side.config.bitMask));
                s.cardViews[sideIndex].setLabel(side.config.formatLabel(side.code));
                ((Widget) s.cardViews[sideIndex]).fadeMillis = 0;
            }
        }

        // Header row, in order: left timer bar, spacer, left card and name, title, right name and
        // card, spacer, right timer bar, with the stretch cells centring the title.
        Layout2 frameLayout = s.frame.model;
        Cell2 cell = frameLayout.add(s.timerBars[0]);
        cell.setWidth(200);
        AppState.initPlatform();
        cell.setHeight(28);
        cell.setPadding(20);
        Widget spacer = new Widget();
        Layout2 layout = s.frame.model;
        layout.add(spacer).stretch();
        layout.add(s.cardViews[0]).setMargin(10);
        layout.add(s.nameLabels[0]);
        layout.add(new Widget()).stretch();
        layout.add(s.titleLabel).alignLeft();
        layout.add(new Widget()).stretch();
        layout.add(s.nameLabels[1]);
        layout.add(s.cardViews[1]).setPadding(10);
        layout.add(new Widget()).stretch();
        Cell2 cl = layout.add(s.timerBars[1]);
        cl.setWidth(200);
        AppState.initPlatform();
        cl.setHeight(28);
        cl.setMargin(20);
        // Container rows: the header frame at height 60, then the centred top panel, then the
        // stretched bottom panel at height 160.
        TableWidget2 container = s.battleContainer;
        Cell2 frameCell = container.model.add(s.frame);
        frameCell.stretch();
        AppState.initPlatform();
        frameCell.setHeight(60);
        Layout2 containerLayout = container.model;
        containerLayout.row();
        containerLayout.add(s.topPanel).center();
        containerLayout.row();
        Cell2 bottomCell = containerLayout.add(s.bottomPanel);
        bottomCell.stretch();
        AppState.initPlatform();
        bottomCell.setHeight(160);

        // Intro messages and the deferred dialog are queued only while the left side is not
        // stopped.
        if (!a.stopped) {
            FrameSettings battleState = s.battleState;
            // The overlay row is built from the right side's fields with fixed byte arguments 0, 6
            // and 6, and its type name is queued as the first message.
            if (((List<?>) battleState.theme.series.items).isEmpty() && !theEnd) {
                TimeSpan owner = b.owner;
                String label = b.label;
                SessionState2 bundle = b.context;
                SdkLevel info = b.config;
                short statusCode = b.code;
                byte statusFlags = b.flags;
                var listRow = new ListItemRow((byte) 0, owner, label, bundle, info, statusCode, statusFlags, (byte) 6, (byte) 6);
                s.overlay = listRow;
                String message = s.overlay.getTypeName();
                s.enqueueMessage(message, s.battleTextTop, new ButtonAction(s, 6));
            }
            BattleSeries theme = battleState.theme;
            // The alert shows the cached item count plus one, so with two cached items the
            // formatted text receives "3".
            if (theme.rules.level > 1 && !theEnd) {
                String str = Strings2.format(5085, String.valueOf(((List<?>) theme.series.itemCache).size() + 1));
                s.enqueueMessage(str, s.battleTextAlert, new ButtonAction(s, 0));
            }
            // Outside replay a deferred dialog is queued and the method returns without calling
            // showStatusText; replays and stopped left sides reach it directly.
            if (!s.isReplay) {
                DeferredAction15 deferred = new DeferredAction15(s);
                s.pendingDialogs.add(deferred);
                return;
            }
        }
        s.showStatusText();
    }
}
