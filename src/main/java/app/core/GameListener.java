/*
 * A table widget that shows one side's pieces ("balls") in a tile game, plus an optional
 * ball-count strip. The constructor builds up to six slot views, and updateBallView refreshes one
 * of them from a Session3. rebuildLayout picks a Tier, recreates one panel per tile and arranges
 * the cells. onLayout then positions the widget using the cached tier, so rebuildLayout must run
 * before it. updateVisibility and onTouch work over the same balls array.
 */
package app.core;

public final class GameListener extends TableWidget2 {
    /**
     * LARGE places balls in this order: 1, 2, 3, 0, 4. It indexes balls up to 4, so that tier
     * needs at least five balls.
     */
    public static final int[] SLOT_ORDER = {1, 2, 3, 0, 4};
    /**
     * Tint for slots whose piece is forced or starred as active; TINT_DIM tints inactive slots.
     */
    public static final ColorValue TINT_HIGHLIGHT = new ColorValue(Integer.MIN_VALUE);
    public static final ColorValue TINT_DIM = new ColorValue(0x20000000);

    public final TileGameState host;
    public final byte side;
    public final TableWidget2 container;
    public final Module ballSource;
    /**
     * Null until the first rebuildLayout. Later rebuilds dispose the old panels and reuse the
     * array length.
     */
    public BasePanel[] balls;
    /**
     * Six views indexed by slot position in updateBallView; this stays null when container is
     * null.
     */
    public SliderPanel[] ballViews;
    /** Cached layout tier from {@link #rebuildLayout}; read in {@link #onLayout} */
    public Tier layout;

    public GameListener(TileGameState owner, byte sideIndex) {
        host = owner;
        side = sideIndex;
        ballSource = owner.getPlayerState(sideIndex);
        // The count strip exists only if all players are ready or the side's table shows ball
        // counts; otherwise container is null and updateBallView does nothing.
        if (owner.allReady || ballSource.getTable().showsBallCount || ballSource.getTable().alwaysShowsBallCount) {
            TableWidget2 ballPanel = new TableWidget2();
            container = ballPanel;
            ballPanel.setActive(false);
            ballPanel.setName("ball-count");
            ballViews = new SliderPanel[6];
            Session3[] slots = owner.getPlayerState(sideIndex).getSlots();
            // Only six views exist, so a longer slot list is replaced by the array for the current
            // player state.
            if (slots.length > 6) {
                slots = ballSource.getSlotArray(owner.getCurrentPlayerState());
            }
            byte idx = 0;
            for (Session3 slot : slots) {
                SliderPanel slider = new SliderPanel();
                AppState.initPlatform();
                slider.horizontalSlider = new SpriteLabel(64, 64, 0);
                slider.verticalSlider = new SpriteLabel(32, 32, 0);
                slider.verticalSlider.model.setSize(32, 32);
                slider.verticalSlider.model.setOffset(4, 4);
                slider.addChild(slider.verticalSlider);
                slider.addChild(slider.horizontalSlider);
                slider.requestLayout();
                // After layout, the small 32x32 sprite is moved to the slider's right edge: slider
                // width minus its own width.
                slider.verticalSlider.model.setOffset(slider.width - slider.verticalSlider.width, 0);
                ballViews[idx] = slider;
                ballPanel.layoutCell(ballViews[idx]);
                // container is already set here, so updateBallView can fill the view; it picks the
                // view by slot priority, not by idx.
                updateBallView(slot);
                idx++;
            }
            ballPanel.requestLayout();
        } else {
            container = null;
        }
    }

    /**
     * Shows icon 3 from SpriteMap as a 32x32 sprite at offset (17, 14). It is used for slots
     * without a ready piece.
     */
    public static void styleBall(SpriteLabel slot) {
        slot.model.setRegions(SpriteMap.getInstance().getIcon((byte) 3));
        AppState.initPlatform();
        AnimatedSprite sprite = slot.model;
        sprite.setSize(32, 32);
        sprite.setOffset(17, 14);
    }

    public final void rebuildLayout() {
        clearChildren();
        Tier newLayout;
        TileGameState game = host;
        // For the side that matches getOtherPlayerIndex, rules ordinal 6 gives MEDIUM, 9 gives
        // LARGE and any other gives SMALL; every other side gets NONE.
        if (game.getOtherPlayerIndex() == side) {
            switch (game.rules.ordinal()) {
                case 6:
                    newLayout = Tier.MEDIUM;
                    break;
                case 9:
                    newLayout = Tier.LARGE;
                    break;
                default:
                    newLayout = Tier.SMALL;
                    break;
            }
        } else {
            newLayout = Tier.NONE;
        }
        layout = newLayout;

        final GameListener w = this;
        Layout2 event = w.model;
        // On rebuild, old cells are cleared and old panels disposed. Only the first call sizes the
        // array from getTileCount.
        if (w.balls != null) {
            event.clear();
            for (BasePanel ball : w.balls) {
                ball.dispose();
            }
        } else {
            int totalSlots = game.getTileCount(w.side);
            w.balls = new BasePanel[totalSlots];
        }
        // The local controller's own side gets ProgressBarWidget panels; the other side gets
        // TurnController panels.
        for (byte i = 0; i < w.balls.length; i++) {
            if (w.side == AppState.activeController.getPlayerIndex()) {
                w.balls[i] = new ProgressBarWidget(w, w.side, i, game);
                continue;
            }
            w.balls[i] = new TurnController(w, w.side, i, game);
        }
        boolean containerStarted = false;
        switch (newLayout.value) {
        case 1: { // SMALL
            for (int i = 0; i < w.balls.length; i++) {
                BasePanel ball = w.balls[i];
                ArrayBase cells;
                // Each ball after the first is preceded by a spacer: 50 if the previous ball can
                // play a turn, else 40.
                if (event.cells != null && event.cells.size() > 0) {
                    AppState.initPlatform();
                    float v = w.balls[i - 1].canPlayTurn() ? 50.0f : 40.0f;
                    event.beginCell().setDelay(v);
                }
                event.cellOf(ball).start();
                // Ends up holding the last ball's expanded state, which picks the container
                // spacer: 20 if expanded, 30 if not.
                containerStarted = ball.screenState.isExpanded();
            }
            if (w.container != null) {
                Cell2 ball = event.beginCell();
                float v = containerStarted ? 20.0f : 30.0f;
                ball.setDelay(v);
                Cell2 cell = ball.layout.cellOf(w.container);
                cell.start();
                AppState.initPlatform();
                cell.setDuration(10.0f);
                break;
            }
            break;
        }
        case 3: // LARGE
            for (byte i = 0; i < 5; i++) {
                int n = SLOT_ORDER[i];
                Cell2 ball = event.cellOf(w.balls[n]);
                // Trace: ball 1 gets stagger 0, balls 2 and 3 get 20, then currentLayout; ball 0
                // gets stagger 0 and delay 35, then an empty widget cell; ball 4 gets stagger 20
                // and delay 35.
                boolean beginWait = i == 0 || i == 3;
                ball.setStagger(beginWait ? 0f : 20f);
                if (i >= 3) {
                    AppState.initPlatform();
                    ball.setDelay(35.0f);
                }
                if (i == 2) {
                    w.currentLayout();
                } else if (i == 3) {
                    w.layoutCell(new Widget());
                }
            }

            break;
        case 2: { // MEDIUM
            int count = w.balls.length;
            for (int i = 0; i < count; i++) {
                BasePanel ball = w.balls[i];
                ArrayBase cells;
                // MEDIUM puts a 24 spacer between balls; the count container follows after a 20
                // spacer, with stagger 10.
                if (event.cells != null && event.cells.size() > 0) {
                    Cell2 spacer = event.beginCell();
                    AppState.initPlatform();
                    spacer.setDelay(24.0f);
                }
                event.cellOf(ball).startNow();
            }
            if (w.container != null) {
                Cell2 container = event.beginCell();
                container.setDelay(20.0f);
                container = container.layout.cellOf(w.container);
                container.startNow();
                AppState.initPlatform();
                container.setStagger(10.0f);
            }

            break;
        }
        case 0: // NONE
            AppState.initPlatform();

            // NONE places balls 0 to 2, as many as the side fields (one under single rules).
            Cell2 container = event.cellOf(w.balls[0]);
            container.reset();
            container.setDuration(5.0f);
            if (w.balls.length < 2) {
                break;
            }

            Cell2 ball1 = event.cellOf(w.balls[1]);
            ball1.reset();
            // The second ball's delay comes from that ball's own extent.
            ball1.setDelay(w.balls[1].getExtent());
            if (w.balls.length < 3) {
                break;
            }

            Cell2 ball2 = event.cellOf(w.balls[2]);
            ball2.reset();
            ball2.setStagger(5.0f);
            break;
        default:
            break;

        }
        // Re-measures after the cells change; onLayout later reads the tier stored in layout.
        this.requestLayout();
    }

    public final void updateBallView(Session3 slot) {
        // Slots of another side and missing slots are ignored, as are calls without a count strip
        // and priorities of 6 or more.
        if (slot == null || slot.kind != side) {
            return;
        }
        if (container == null) {
            return;
        }
        if (slot.priority >= 6) {
            return;
        }
        final TileGameState game = host;
        Module state2 = game.getPlayerState(side);
        // The view index is the slot priority, shifted by the slot count at priority2 when that
        // count is below 6. For example, priority 1 with a count of 3 at priority2 gives view 4.
        byte priority2 = state2.getPriority(slot.host);
        int v = slot.priority;
        if (priority2 > 0) {
            int newTileCount = state2.getSlotAt(priority2).slotCount;
            if (newTileCount < 6) {
                v = slot.priority + newTileCount;
            }
        }
        // For FOURTEEN games, only slots whose priority2 equals the current turnIndex are drawn.
        if (game.type == TileKind.FOURTEEN && priority2 != game.turnIndex) {
            return;
        }
        if (ballViews[v] == null) {
            return;
        }

        SliderPanel abc = ballViews[v];
        SpriteLabel banana = abc.horizontalSlider;
        SpriteLabel person = abc.verticalSlider;

        if (slot.isActive()) {
            // Highlight when the status is ALWAYS, or when it is not NEVER and the current piece
            // is starred.
            final boolean active = slot.status == ColorMode.ALWAYS
                    || (slot.status != ColorMode.NEVER && slot.current.isStarred());
            if (slot.isReady()) {
                final PieceStats stats = slot.current;

                AppState.initPlatform();
                AnimatedSprite red = banana.model;
                red.setSize(72, 72);
                red.setOffset(-2, -12);

                // A highlighted piece shows only its first frame and no status icon.
                if (active) {
                    banana.model.setAtlasFrames(stats.getFrames()[0]);
                    person.model.clearFrames();
                } else {
                    banana.model.setAtlasFrames(stats.getFrames());

                    byte hp = stats.getStatusCode();
                    final byte mp = stats.getStatusCode();
                    // A status icon appears only for the listed status codes; every other code
                    // clears it.
                    switch (mp) {
                    case (byte) -128:
                    case 16:
                    case 32:
                    case 64:
                    case 0x07:
                    case 0x08:
                        person.model.setFrames(AssetBank.getInstance().getStatusFrames(hp));
                        break;
                    default:
                        person.model.clearFrames();
                        break;

                    }

                }
            } else {
                // An active slot without a ready piece shows the generic ball icon and no status.
                styleBall(banana);
                person.model.clearFrames();
            }
            banana.model.setTint(active ? TINT_HIGHLIGHT : null);
            banana.setLabel(Formatter.describe(game, slot, true));
            banana.labelStyle = 1;
        } else {
            DrawContext r;
            // An inactive slot is dimmed, shows the generic icon with an empty label, and has its
            // draw context refreshed if one exists.
            banana.model.setTint(TINT_DIM);
            styleBall(banana);
            banana.setLabel("");
            if ((r = banana.drawContext) != null) {
                r.refresh(banana, true);
            }
            person.model.clearFrames();
        }
    }

    public final void updateVisibility(boolean active) {
        TableWidget2 w = container;
        if (w != null) {
            w.setActive(active);
        }
        // A panel is shown when active is true and its tile exists, unless the unit is both
        // fainted and at level HIGH.
        for (byte i = 0; i < balls.length; i = (byte) (i + 1)) {
            BattleUnit s1 = host.getTile(side, i);
            Widget w1 = balls[i];

            boolean v = active && s1 != null;
            if (v) {
                PieceStats status = s1.unitState;
                v = !status.isFainted() || status.level != Level2.HIGH;
            }
            w1.setActive(v);
        }
    }

    @Override
    public final void onLayout() {
        final GameListener w = this;
        CompatHelper2.updateCacheSizes(DateFormats.battleSize);
        super.onLayout();
        w.requestLayout();

        // newY and v come from the cache sizes computed for battleSize. j is the left margin that
        // centers a newY-wide area in the viewport, and k is 50 density-scaled pixels, so density
        // 2 gives k = 100.
        final int newY = CompatHelper2.pageCacheBytes;
        final int v = CompatHelper2.smallCacheBytes;
        final Config6 screenState2 = AppState.gameLoop;
        final int j = ((int) screenState2.viewport.width - newY) / 2;
        final int k = (int) Math.ceil(screenState2.density * 50.0f);

        int y;
        int x;
        AppState.initPlatform();
        // MEDIUM sits at the left edge at k + 60, for example y = 160 at density 2. LARGE and NONE
        // are centered at k + v/10 and k + v/20. SMALL sits at the right edge, 160 pixels plus its
        // extent above the bottom.
        switch (w.layout.value) {

        case 2: // MEDIUM
            y = k + 60;
            x = 0;
            break;
        case 3: // LARGE
            x = j + newY / 2 - w.width / 2;
            y = k + (v / 10);
            break;
        case 0: // NONE
            x = j + newY / 2 - w.width / 2;
            y = k + (v / 20);
            break;
        case 1: // SMALL
            x = (int) AppState.gameLoop.viewport.width - w.getContentWidth();
            y = (int) AppState.gameLoop.viewport.height - w.getExtent() - 160;
            break;
        default:
            x = 0;
            y = 0;
            break;
        }

        w.setOrigin(x, y);
        // After the widget moves, each ball is repositioned from its anchor within the newY by v
        // area.
        for (BasePanel ball : w.balls) {
            ball.applyPosition(false, ball.anchorX, ball.anchorY, newY, v);
        }
    }

    @Override
    public final boolean onTouch(KeyEvent2 event) {
        // The first ball that consumes the event wins. Otherwise the event is consumed only if it
        // lies inside this widget.
        for (BasePanel ball : this.balls) {
            if (ball.onTouch(event)) {
                return true;
            }
        }
        return this.containsPoint(event.x, event.y);
    }
}
