/*
 * Builds and runs a battle HUD. The constructor makes what needs no team data, and
 * layoutEnemyScreen fills the player and enemy button grids and the two panels. update runs each
 * frame: it starts queued messages one at a time, watches both team clocks, refreshes the timer
 * bars and draws the stage. pendingPokemon drives updatePokemonButtons and is what
 * submitSwitchChoice sends. playerTeam and enemyTeam must be set before update or
 * layoutEnemyScreen runs.
 */
package app.core;

import java.util.stream.Collectors;
import java.util.stream.Stream;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Stack;

public final class BattleScreen3 extends TableWidget2 {
    /**
     * The "00" pattern pads to at least two digits, so update shows 65 seconds as "01:05".
     */
    public static final DecimalFormat timeFormat = new DecimalFormat("00");
    public BattleScreen stage;
    public TimerSession[] teams;
    public final IntervalTimer tickTimer = new IntervalTimer(1000);
    /**
     * Raw stack whose entries are read as PokemonInstance. Its size is how many leading player
     * buttons updatePokemonButtons disables, and its entries are what submitSwitchChoice sends.
     */
    public final Stack pendingPokemon = new Stack();
    public TimerSession playerTeam;
    public TimerSession enemyTeam;
    /**
     * The inner arrays are assigned elsewhere. render walks every element, as layoutEnemyScreen
     * does in replays, so both rows must be set and hold no null entries.
     */
    public final SpriteView[][] sprites = new SpriteView[2][];
    public final Widget battleLayer = new Widget();
    public final TextLabel3 textBox = new TextLabel3((TextSource) null);
    public final ProgressBar[] timerBars = new ProgressBar[2];
    public final TextLabel3[] nameLabels = new TextLabel3[2];
    public final SpriteLabel[] cardViews = new SpriteLabel[2];
    /**
     * First-in, first-out queue of message tasks; update starts at most one per frame, and only
     * while currentTask is null.
     */
    public final LinkedList pendingDialogs = new LinkedList();
    /**
     * update clears this once isActive returns true, which lets the next queued message start in
     * that same call.
     */
    public SessionTimer2 currentTask;
    public ListItemRow overlay;
    public TeamPreview renderer;
    public final FrameSettings battleState;
    /**
     * In replays the automatic submit and the timeout packet are skipped, and layoutEnemyScreen
     * shows the sprite widgets.
     */
    public final boolean isReplay;
    public final boolean isLocal;
    public final TableWidget2 playerPanel;
    public final TableWidget2 enemyPanel;
    public BattleButton[] playerButtons;
    public BattleButton[] enemyButtons;
    public SizedWidget previousButton;
    public final Slot5 battleSheet;
    public final SizedWidget returnButton;
    public final BattleText battleTextTop;
    public final BattleText battleTextAlert;
    public final TextLabel3 titleLabel;
    public final TableWidget2 battleContainer;
    public final TableWidget2 frame;
    public final TableWidget2 topPanel;
    public final TableWidget2 bottomPanel;

    /**
     * Builds only the widgets that need no team data; playerPanel and enemyPanel start hidden and
     * are placed and shown by layoutEnemyScreen.
     */
    public BattleScreen3(FrameSettings bs, boolean rpl, boolean loc) {
        super();
        setStyle("battlegui");
        battleState = bs;
        isReplay = rpl;
        isLocal = loc;
        playerPanel = new TableWidget2();
        playerPanel.setVisible(false);
        enemyPanel = new TableWidget2();
        enemyPanel.setVisible(false);
        AppState.initPlatform();
        AppState.initPlatform();
        previousButton = new SizedWidget("PREV", 133, 129);
        AppState.initPlatform();
        previousButton.setStyle("battle-fight");
        previousButton.setClickListener(new ButtonAction(this, 3));
        AppState.initPlatform();
        battleSheet = new Slot5(Strings2.get(5082), Strings2.get(5083));
        AppState.initPlatform();
        battleSheet.setLabel("");
        battleSheet.setSubtitle("");
        battleSheet.setStyle("battle-sheet");
        battleSheet.setClickListener(new ButtonAction(this, 4));
        AppState.initPlatform();
        AppState.initPlatform();
        AppState.initPlatform();
        returnButton = new SizedWidget("", 133, 129);
        returnButton.setStyle("battle-button-return");
        returnButton.setVisible(false);
        returnButton.setClickListener(new ButtonAction(this, 5));

        for (int i = 0; i < 2; ++i) {
            timerBars[i] = new ProgressBar();
            timerBars[i].setProgress(1.0F);
            timerBars[i].setStyle("time-progressbar");
            AppState.initPlatform();
            timerBars[i].setSize(200, 28);
            nameLabels[i] = new TextLabel3((TextSource) null);
            cardViews[i] = new SpriteLabel(32, 32, 0);
            AppState.initPlatform();
            cardViews[i].model.setSize(48, 48);
        }

        battleTextTop = new BattleText();
        battleTextTop.setStyle("battle-text");
        battleTextTop.maxChars = 10;
        battleTextAlert = new BattleText(2500, 0);
        battleTextAlert.setStyle("battle-text");
        battleTextAlert.maxChars = 10;
        // The tickers show their queued texts as they update, as the battle screen's own does
        // (BattleScreen2 adds its ticker); the dialog queue waits on them to be idle.
        addChild(battleTextTop);
        addChild(battleTextAlert);
        battleLayer.setVisible(false);
        EpisodeType lr = battleState.layout;
        String tl = lr != null ? lr.toString() : Strings2.get(5024);
        titleLabel = new TextLabel3(tl);
        battleContainer = new TableWidget2();
        battleContainer.fillWidth = true;
        battleContainer.fillHeight = true;
        frame = new TableWidget2();
        frame.setStyle("battle-frame");
        topPanel = new TableWidget2();
        bottomPanel = new TableWidget2();
        bottomPanel.setStyle("battle-panel");
        Cell2 gc;
        (gc = model.add(battleContainer)).expand();
        gc.fill();
        (gc = model.add(battleLayer)).padHorizontal(0.0F);
        gc.padVertical(0.0F);
        gc.fill();
        // Navigation starts at playerPanel, which stays hidden until layoutEnemyScreen runs.
        TaskGraph cs = new TaskGraph(this);
        cs.scheduleFor(playerPanel);
        setNavigation(cs);
    }

    @Override
    public final void update(DrawContext dh) {
        if (currentTask != null && currentTask.isActive()) {
            currentTask = null;
        }

        // Messages play one after another in queue order; the next one is handed to the sound pool
        // inside a DeferredAction10 and recorded as currentTask.
        if (currentTask == null) {
            boolean empty = pendingDialogs.isEmpty();
            if (!empty) {
                SessionTimer2 task = (SessionTimer2) pendingDialogs.poll();
                ServiceRegistry2.soundPool.post(new DeferredAction10(25, task));
                currentTask = task;
            }
        }

        Countdown playTimer = playerTeam.timer;
        // Expired means the player's clock is running with under one second left. Outside replays
        // that submits pendingPokemon, and submitSwitchChoice begins by stopping this clock.
        boolean expired = playTimer.running && playTimer.remainingSeconds() < 1;
        boolean aux = isReplay;
        if (expired && !aux) {
            submitSwitchChoice();
        }

        if (tickTimer.tryFire()) {
            Countdown enemyTimer = enemyTeam.timer;
            // the opponent's clock has been out for more than a few seconds
            if (enemyTimer.running && enemyTimer.remainingSeconds() + 5 < 1 && !aux) {
                // remainingSeconds() + 5 stays below one only at -5 or lower: at -5 the sum is 0
                // and a TimeoutPacket goes out, while at -4 it is 1 and nothing is sent.
                AppState.licenseState.connection.sendPacket(new TimeoutPacket());
            }
        }

        for (int i = 0; i < timerBars.length; ++i) {
            Countdown countdown = (i == 0 ? playerTeam : enemyTeam).timer;
            // Clamped at zero so an overrun clock shows 00:00 and an empty bar.
            int remaining = Math.max(countdown.remainingSeconds(), 0);
            // The unused field is the full length the bar divides by: 90 of 120 seconds left gives
            // progress 0.75 and the text "01:30".
            int total = countdown.unused;
            timerBars[i].setProgress((float) remaining / total);
            timerBars[i].setText(timeFormat.format(remaining / 60) + ":" + timeFormat.format(remaining % 60));
        }

        // The stage is drawn between end and begin of the shared batch; the batch color is saved
        // and restored so widgets drawn afterwards keep their tint. The frame updates the GUI
        // before its batch begins (Config6.onTick), so the batch is ended and begun again only
        // while it draws.
        if (stage != null) {
            SpriteBatch pass = AppState.gameLoop.layoutPass;
            float color = pass.colorPacked;
            boolean drawing = pass.drawing;
            if (drawing)
            pass.end();
            stage.render();
            if (drawing) {
            pass.begin();
            pass.setPackedColor(color);
            }
        }

        super.update(dh);
    }

    public final void showStatusText() {
        // Queues one fixed localized line on the top ticker, with ButtonAction code 1 as its click
        // listener; submitSwitchChoice calls this after sending.
        enqueueMessage(Strings2.get(5033), battleTextTop, new ButtonAction(this, 1));
    }

    /**
     * Only appends; update starts the task after those queued before it. When the ticker has a
     * renderer, the text is first wrapped to battleContainer's content width.
     */
    public final void enqueueMessage(String msg, BattleText ta, ButtonAction clickListener) {
        MarkerInterface font = ta.renderer;
        if (font != null) {
            msg = TextWrapUtils.wrapParagraphs(DateFormats.getCjkFontMode(), msg, font, battleContainer.getContentWidth(), 2);
        }

        // strip [#...] markup tags, keeping the text between them
        msg = msg.replaceAll("(?s)\\[#(.*?)\\](.*?)\\[#(.*?)\\]", "$2").trim();
        TickerMessageTask task = new TickerMessageTask(msg, ta, new CommandRunnable(msg, 0), clickListener);
        pendingDialogs.add(task);
    }

    /**
     * Clears and rebuilds the player grid as two rows of three. Each button's ActionRunnable5
     * carries its index, and the navigation grid matches the layout, starting on button 0.
     */
    public final void createPlayerButtons() {
        playerButtons = new BattleButton[6];
        Layout2 layout = playerPanel.model;
        layout.clear();
        layout.setSpacingX(5.0F);
        layout.setSpacingY(5.0F);
        for (byte i = 0; i < playerButtons.length; ++i) {
            String name = "NAME " + i;
            AppState.initPlatform();
            AppState.initPlatform();
            playerButtons[i] = new StatusAwareTask(name, true);
            playerButtons[i].setStyle("battle-button");
            playerButtons[i].setAlignment(Alignment2.RIGHT);
            playerButtons[i].setClickListener(new ActionRunnable5(this, i, 0));
        }

        layout.add(playerButtons[0]).table.add(playerButtons[1]).addNext(playerButtons[2]);
        layout.row();
        layout.add(playerButtons[3]).table.add(playerButtons[4]).addNext(playerButtons[5]);
        TaskGraph cs = new TaskGraph(playerPanel);
        cs.scheduleFor(playerButtons[0]);
        ItemArray rows = new ItemArray(12);
        rows.add(new Widget[]{playerButtons[0], playerButtons[1], playerButtons[2]});
        rows.add(new Widget[]{playerButtons[3], playerButtons[4], playerButtons[5]});
        cs.fromGrid((Widget[][]) rows.items);
        playerPanel.setNavigation(cs);
    }

    public final void updatePokemonButtons() {
        // Pending count; only buttons at or past this index can be enabled.
        int i = pendingPokemon.size();
        ArrayList availableMonsters = new ArrayList(6);
        availableMonsters.addAll(pendingPokemon);
        // Pending entries come first, then the team stages that pass FilterPredicate4, and button
        // k shows entry k. Two pending plus three passing stages give five entries: buttons 0 and
        // 1 are disabled, 2 to 4 are enabled, and 5 is empty with status icon -1.
        availableMonsters.addAll((List) Stream.of(playerTeam.stages).filter(new FilterPredicate4(2, this)).collect(Collectors.toList()));
        boolean canRevive = false;

        for (int iterator = 0; iterator < playerButtons.length; ++iterator) {
            byte i1 = (byte) iterator;
            PokemonInstance pc = iterator < availableMonsters.size() ? (PokemonInstance) availableMonsters.get(iterator) : null;
            canRevive |= pc != null;
            playerButtons[i1].setMonster(pc);
            playerButtons[i1].setStatusIcon(pc != null ? pc.getGenderCode() : (byte) -1);
            boolean focused = playerButtons[i1].isFocused();
            playerButtons[i1].setEnabled(i1 >= i && pc != null);
            if (focused) {
                playerButtons[i1].refocus();
            }
        }

        String announcement;
        // canRevive is set when any button received a monster. This branch also needs the list
        // size and the weight both above the pending count. With weight under 6 the text gets
        // pending+1 and the weight, e.g. "2" and "3" for one pending at weight 3.
        if (canRevive && Math.min(availableMonsters.size(), battleState.presenter.getWeight()) > i) {
            if (battleState.presenter.getWeight() < 6) {
                previousButton.setVisible(false);
                announcement = Strings2.format(5081, Integer.toString(pendingPokemon.size() + 1), Integer.toString(battleState.presenter.getWeight()));
            } else {
                announcement = Strings2.format(5031, Integer.toString(pendingPokemon.size() + 1));
            }
        } else {
            // Otherwise the previous button returns, and the text names the weight only when it is
            // 1 to 5.
            previousButton.setVisible(true);
            announcement = battleState.presenter.getWeight() > 0 && battleState.presenter.getWeight() < 6
                    ? Strings2.format(5080, Integer.toString(battleState.presenter.getWeight()))
                    : Strings2.get(5032);
        }

        textBox.setText3(announcement);
        returnButton.setVisible(!pendingPokemon.isEmpty());
    }

    @Override
    public final void render() {
        BattleScreen screen = stage;
        float scale = AppState.gameLoop.pixelScale;
        AppState.initPlatform();
        BattleScreen3 gui = screen.hud;
        gui.setPosition(0, 0);
        Viewport viewport = AppState.gameLoop.viewport;
        gui.setSize((int) viewport.viewWidth, (int) viewport.viewHeight);
        super.render();
        int left = x;
        int bottom = y;
        int w = width;
        int h = height;

        for (SpriteView[] row : sprites) {
            for (SpriteView sprite : row) {
                if (sprite.mirrored) {
                    sprite.layoutAt(left + w - 299, bottom + 266 - (playerTeam.stages.length - 1) * 30, w, h);
                } else {
                    sprite.layoutAt(left, 140 - (playerTeam.stages.length - 1) * 20, w, h);
                }
            }
        }

        // bring both panels to the front of their parents
        Widget panel = topPanel;
        Widget parent = panel.parent;
        if (parent != null) {
            parent.moveChild(parent.indexOf(panel), parent.getChildCount() - 1);
        }

        panel = battleContainer;
        parent = panel.parent;
        if (parent != null) {
            parent.moveChild(parent.indexOf(panel), parent.getChildCount() - 1);
        }
    }

    @Override
    public final void onDispose() {
        // renderer must be set; it is released before the superclass's own onDispose runs.
        renderer.dispose();
        super.onDispose();
    }

    /**
     * Rebuilds and refreshes the player buttons, then builds six enemy buttons without click
     * listeners. It fills topPanel with enemyPanel, textBox and playerPanel on separate rows, and
     * fills bottomPanel; these two panels are appended to, not cleared.
     */
    public final void layoutEnemyScreen() {
        AppState.initPlatform();
        boolean replay = isReplay;
        if (replay) {
            for (SpriteView[] row : sprites) {
                for (SpriteView sprite : row) {
                    sprite.setWidgetsVisible(true);
                }
            }
        }

        createPlayerButtons();
        updatePokemonButtons();
        enemyButtons = new BattleButton[6];
        Layout2 layout = enemyPanel.model;
        layout.clear();
        layout.setSpacingX(5.0F);
        layout.setSpacingY(5.0F);

        for (byte i = 0; i < enemyButtons.length; ++i) {
            String name = "NAME " + i;
            AppState.initPlatform();
            AppState.initPlatform();
            enemyButtons[i] = new BattleButton(name, battleState.animated);
            enemyButtons[i].setStyle("battle-button-enemy");
            enemyButtons[i].setAlignment(Alignment2.RIGHT);
        }

        layout.add(enemyButtons[0]).table.add(enemyButtons[1]).addNext(enemyButtons[2]);
        layout.row();
        layout.add(enemyButtons[3]).table.add(enemyButtons[4]).addNext(enemyButtons[5]);

        for (byte i = 0; i < enemyButtons.length; ++i) {
            PokemonInstance monster;
            // Slots past the enemy team's size get no monster and status icon -1, yet every enemy
            // button is enabled.
            if (i >= enemyTeam.stages.length) {
                monster = null;
            } else {
                monster = enemyTeam.stages[i];
            }

            enemyButtons[i].setMonster(monster);
            enemyButtons[i].setStatusIcon(monster != null ? monster.getGenderCode() : (byte) -1);
            enemyButtons[i].setEnabled(true);
        }

        playerPanel.setVisible(true);
        enemyPanel.setVisible(true);
        renderer.setVisible(false);
        previousButton.setLabel(Strings2.get(5029));
        AppState.initPlatform();
        Layout2 top = topPanel.model;
        top.add(enemyPanel);
        top.row();
        top.add(textBox);
        top.row();
        top.add(playerPanel);
        Layout2 bottom = bottomPanel.model;
        bottom.add(previousButton).grow();
        if (battleState.animated) {
            bottom.add(battleSheet);
        }

        bottom.add(returnButton).grow();
        TaskGraph cs = new TaskGraph(battleContainer);
        cs.scheduleFor(playerPanel);
        // Moving right from the bottom player row leads to returnButton; moving back goes from
        // previousButton to battleSheet to returnButton.
        SelectionController node = cs.nodeOf(playerButtons[5]);
        node.startRightEdge(returnButton);
        node.finishEdge();
        cs.nodeOf(playerButtons[4]).startRightEdge(returnButton);
        cs.nodeOf(playerButtons[3]).startRightEdge(returnButton);
        cs.nodeOf(previousButton).startBackEdge(battleSheet);
        cs.nodeOf(battleSheet).startBackEdge(returnButton);
        battleContainer.setNavigation(cs);
    }

    public final void submitSwitchChoice() {
        // The clock stops before sending. The pending entries pass DuelUtils.filterByFlag, are
        // mapped by ExtractorFunction and are packed into six TimeSpan values; pendingPokemon
        // itself is left as is.
        playerTeam.stop();
        GameSession context = AppState.licenseState;
        TimeSpan[] entries = (TimeSpan[]) DuelUtils.toArrayOfSize(6, DuelUtils.filterByFlag(10, pendingPokemon.stream()).map(new ExtractorFunction(20)));
        ClientConnection2 connection = context.connection;
        EntryListWriter packet = new EntryListWriter();
        packet.entries = entries;
        connection.sendPacket(packet);
        showStatusText();
    }

    @Override
    public final boolean onInput(KeyEvent2 c) {
        return super.onInput(c);
    }
}
