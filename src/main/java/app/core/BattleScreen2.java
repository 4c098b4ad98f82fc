/*
 * Runs the battle screen of a TileGameState. The constructor builds the per-side boards and
 * ability tickers, the command buttons, the move, party, confirm and target panels, and the header
 * labels, choosing layouts by battle type and rules. Each frame, draw advances a FIFO of timed
 * events (text pages, scenes, damage), refreshes the turn timers and match clock, applies the
 * battle's pending actions once the screen is idle, aims at the free slot and shows or hides the
 * command menu. A player's choice goes through submitAction, which stores one packet per ready
 * slot under a lock and sends all of them once no free slot is left. layout places the widgets in
 * one geometry for TileKind.FOUR and in another for every other type, and handleInput moves
 * keyboard focus over menuItems using the columns and wrapAround settings that showMenu stores.
 */
package app.core;


import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.function.BiPredicate;

/**
 * A widget whose public fields are shared by the constructor, draw, layout, the menu builders and
 * the input handler, so a field changed in one of them is read by the others on the next frame or
 * call.
 */
public class BattleScreen2 extends Widget {
    public static final Logger2 LOG = LoggerFactory.getLogger(BattleScreen2.class);
    // Display order of the target buttons in a grid battle
    public static final int[] buttonOrder = {1, 2, 3, 0, 5, 4};
    /**
     * Shared zero-length array that lets the loops in layout over allButtons and orderedButtons
     * run zero times when no target buttons exist.
     */
    public static final BattleButton[] EMPTY_BUTTONS = new BattleButton[0];
    /**
     * Pads minutes and seconds to two digits for the timer bars and the match clock, so 65 seconds
     * shows as "01:05".
     */
    public static final DecimalFormat twoDigits = new DecimalFormat("00");
    public static final InternedName TARGETED_TAG = InternedName.intern("targeted");
    /**
     * Side (high nibble) and slot (low nibble) whose action is being chosen, or null when none is.
     * submitAction uses low as the index into battle.readyFlags and battle.players3.
     */
    public NibblePair selectedTarget;
    public PokemonSpecies[] moves;
    public TableWidget2 overlayTable;
    public ResizableButton infoBox;
    public Slot5 winButton;
    /**
     * Sent by onConfirm as the short value of a CODE_2 packet, or inside a ByteCommand together
     * with pendingActor.
     */
    public byte pendingChoice;
    /**
     * Set to the same value as selectedTarget by setTarget. Unlike selectedTarget, it is read to
     * undo the bob pose of the previously aimed ball before a new target replaces it.
     */
    public NibblePair lastTarget;
    public Button3[] menuButtons;
    public MessageBox overlay;
    /**
     * Sent with pendingChoice in a ByteCommand when onConfirm runs while the current event is a
     * SettingsToggleItem.
     */
    public NibblePair pendingActor;
    /**
     * Index into menuItems of the focused entry. getSelectedItem returns null when it is negative
     * or past the end of the array.
     */
    public int selectedIndex;
    public JudgeScreen matchupBanner;
    public Slot5 shiftButton;
    public final Slot5 rotateButton;
    public final Slot5 sheetButton;
    public final Slot5 infoSheetButton;
    public final Slot5 thirdSheetButton;
    public final TextButton returnButton;
    /**
     * Target buttons in creation order: the opponent's slots first, then the player's.
     */
    public BattleButton[] allButtons;
    /**
     * The same buttons as allButtons, in the order the bottom panel displays them.
     */
    public BattleButton[] orderedButtons;
    /**
     * Set by setMenuVisibleRefresh. When true, a party button is enabled only for a member with HP
     * left who is not already on the field.
     */
    public boolean infoMode;
    /**
     * Number of columns handleInput uses for arrow navigation over menuItems. Arrow keys move the
     * selection only when this is above zero and wrapAround is true.
     */
    public int columns;
    public Button3[] menuItems;
    /**
     * Must be true, together with a positive column count, for the arrow keys to move the
     * selection. setMenuItems sets it to true.
     */
    public boolean wrapAround;
    /**
     * Emptied on every setTarget call, so its contents belong to one target at a time.
     */
    public final ArrayList pendingTexts;
    /**
     * FIFO of SessionTimer2 events that draw plays one by one. canAct reports the screen as idle
     * only while this queue is empty.
     */
    public final LinkedList messageQueue;
    /**
     * Event now playing, or null. draw replaces it with the next queued event once it is active or
     * timeout-aware, and checkFrozenRender drops it once it has expired.
     */
    public SessionTimer2 currentEvent;
    /**
     * Each tryFire call opens only at this timer's interval. It rate-limits submitAction and the
     * no-target branch of onConfirm, so a repeated key press within the interval is ignored.
     */
    public final IntervalTimer actionCooldown;
    /**
     * Limits how often draw checks the turn timers against the server.
     */
    public final IntervalTimer refreshCooldown;
    public TeamPreview confirmDialog;
    public TeamPreview messageDialog;
    public final HashSet shownIds;
    /**
     * Starts true because setMenuVisible returns early when the value does not change. The
     * setMenuVisible(false) call in buildMenus therefore really hides the buttons.
     */
    public boolean menuVisible;
    /**
     * Checked first in onConfirm, so a second confirmation within its interval is dropped before
     * any packet is built.
     */
    public final IntervalTimer switchCooldown;
    public SceneBuilder21 sequencer;
    public final App game;
    public final TileGameState battle;
    public final EffectsPanel commandBar;
    /**
     * One board per side, indexed by the side index of battle.tiles. getSlot and setTarget read
     * balls from it.
     */
    public final GameListener[] sideBoards;
    /**
     * One ability ticker per side, indexed like sideBoards. addSideText feeds it.
     */
    public final MessageTicker[] teamHuds;
    public final short[] ppCounts;
    public final BattleText battleText;
    public final Widget frameBox;
    public final TextLabel3[] nameLabels;
    public final SpriteLabel[] spriteBoxes;
    public final TextLabel3 turnLabel;
    public final TextLabel3 titleLabel;
    public final ProgressBar[] timeBars;
    public final Background backgroundPanel;
    public final HotkeyBar catchBar;
    public Slot5 fightButton;
    public Slot5 switchButton;
    public Slot5 bagButton;
    public Slot5 runButton;
    public BattlePanel ballMenu;
    public final TableWidget2 topPanel;
    /**
     * Four move buttons, one per move slot. updateMoves fills in their text, sprites, hints and
     * styles.
     */
    public final Slot5[] moveButtons;
    public final Button3 menuButton;
    public final Background actionPanel;
    public final TableWidget2 rightPanel;
    /**
     * One button per party slot of the player. Its length is the player's slotCount.
     */
    public BattleButton[] partyButtons;
    public final BattleButton selfButton;
    public final Button3 cancelButton;
    /**
     * Confirm and cancel buttons of the action panel, in that order.
     */
    public final Button3[] choiceButtons;
    public final TableWidget2 bottomPanel;

    /**
     * Construction order matters here: sideBoards must be filled before initSlots rebuilds them,
     * bagButton and runButton must exist before buildMenus restyles them, and bottomPanel must
     * exist before buildOpponentPartyMenu clears it.
     */
    public BattleScreen2(App game, TileGameState battle) {
        String emptyText = "";
        this.shiftButton = new Slot5("", "");
        this.rotateButton = new Slot5("", "");
        this.sheetButton = createSheetButton();
        this.infoSheetButton = createSheetButton();
        this.thirdSheetButton = createSheetButton();
        createSheetButton();
        AppState.initPlatform();
        AppState.initPlatform();
        AppState.initPlatform();
        this.returnButton = new TextButton("", 133, 129);
        // Both start as EMPTY_BUTTONS so that layout can iterate them before
        // buildOpponentPartyMenu assigns real arrays, or when it leaves them empty.
        this.orderedButtons = this.allButtons = EMPTY_BUTTONS;
        this.infoMode = false;
        this.columns = 0;
        this.menuItems = new Button3[0];
        this.wrapAround = true;
        this.pendingTexts = new ArrayList<>();
        this.messageQueue = new LinkedList<>();
        this.currentEvent = null;
        this.actionCooldown = new IntervalTimer(30);
        this.refreshCooldown = new IntervalTimer(1000);
        this.confirmDialog = null;
        this.messageDialog = null;
        this.shownIds = new HashSet<>();
        // Starts true so that the setMenuVisible(false) inside buildMenus takes effect.
        this.menuVisible = true;
        this.switchCooldown = new IntervalTimer(100);
        this.sequencer = null;
        this.setStyleClass("battlegui");
        this.game = game;
        this.battle = battle;
        this.commandBar = new EffectsPanel();
        this.commandBar.visibilityFilter = new FilterPredicate2(4);
        BattleUnit[][] tiles = battle.tiles;
        // Both arrays get one entry per side of battle.tiles, so sides are addressed by the same
        // byte index throughout the class.
        this.sideBoards = new GameListener[(byte) tiles.length];
        this.teamHuds = new MessageTicker[(byte) tiles.length];
        for (byte side = 0; side < (byte) battle.tiles.length; side = (byte) (side + 1)) {
            // True for the opponent's side index, which gets the "battle-ability-enemy" style. The
            // player's side gets "battle-ability".
            boolean isLeft = side == battle.getOtherPlayerIndex();
            MessageTicker box = new MessageTicker();
            // Fresh ticker state: no deadlines, no text and an empty message queue that
            // addSideText appends to.
            box.showUntil = 0L;
            box.clearDeadline = 0L;
            box.currentText = "";
            box.pendingMessages = new ArrayDeque<>();
            BattleText ticker = new BattleText(2500, 0);
            box.console = ticker;
            ticker.setStyleClass("label");
            ticker.maxChars = 40;
            box.addChild(ticker);
            box.setStyleClass(isLeft ? "battle-ability-enemy" : "battle-ability");
            OwnerElapsedTimer timer = new OwnerElapsedTimer(box);
            box.fader = new ColorFader(timer, ColorValue.TRANSPARENT);
            // Tickers start hidden. addSideText activates one when a non-empty message arrives.
            box.setActive(false);
            this.teamHuds[side] = box;
            this.sideBoards[side] = new GameListener(battle, side);
            this.addChild(this.teamHuds[side]);
            this.addChild(this.sideBoards[side]);
        }
        BattleUnit[][] sideTiles = battle.tiles;
        // Has to run after the loop above, because it calls rebuildLayout on each entry of
        // sideBoards, which would be null earlier.
        this.initSlots();
        this.ppCounts = new short[battle.getTileCount(battle.getPlayerIndex())];
        this.battleText = new BattleText();
        this.battleText.setStyleClass("battle-text");
        this.frameBox = new Widget();
        this.frameBox.setStyleClass("battle-frame");
        this.nameLabels = new TextLabel3[]{new TextLabel3((TextSource) null), new TextLabel3((TextSource) null)};
        this.spriteBoxes = new SpriteLabel[]{new SpriteLabel(32, 32, 0), new SpriteLabel(32, 32, 0)};
        boolean allReady = battle.allReady;
        BattleSeries clock = battle.clock;
        if (allReady) {
            // Index 0 is the player and index 1 the opponent, matching nameLabels and spriteBoxes
            // at the same index.
            byte[] teams = new byte[]{battle.getPlayerIndex(), battle.getOtherPlayerIndex()};
            for (int i = 0; i < 2; i++) {
                Module teamState = battle.getPlayerState(teams[i]);
                String title;
                // Above rules level 1, the value that clock.series.buckets holds for the player's
                // slotType is added to the name. For a name "Red" and a bucket value 3, the
                // player's label reads "Red (3)" and the opponent's reads "(3) Red".
                if (clock.rules.level > 1) {
                    if (i == 0) {
                        String name = teamState.getTitle();
                        byte slotType = teamState.slotType;
                        title = name + " (" + ((ByteIntMap) clock.series.buckets).get(slotType) + ")";
                    } else {
                        byte slotType = teamState.slotType;
                        title = "(" + ((ByteIntMap) clock.series.buckets).get(slotType) + ") " + teamState.getTitle();
                    }
                } else {
                    title = teamState.getTitle();
                }
                this.nameLabels[i].setText3(title);
                // Only ListItemRow states carry a sortKey. The sprite box gets a 48x48 grid sprite
                // and a detail label only when that key is non-null, and otherwise stays empty.
                if (teamState instanceof ListItemRow) {
                    ListItemRow slot = (ListItemRow) battle.getPlayerState(teams[i]);
                    SdkLevel sdk = slot.sortKey;
                    if (sdk != null) {
                        this.spriteBoxes[i].model.setRegions(SpriteMap.getInstance().getGridSprite(0, sdk.bitMask));
                        AppState.initPlatform();
                        this.spriteBoxes[i].model.setSize(48, 48);
                        this.spriteBoxes[i].setDetail(sdk.formatLabel(slot.order));
                        ((Widget) this.spriteBoxes[i]).fadeMillis = 0;
                    }
                }
            }
        }
        this.turnLabel = new TextLabel3((TextSource) null);
        this.turnLabel.setAlignment(Alignment2.RIGHT);
        this.turnLabel.setActive(false);
        this.titleLabel = new TextLabel3((TextSource) null);
        ParticleKind rules = clock.rules;
        // Rules of NONE show localized string 5024; any other rules show their own name.
        this.titleLabel.setText3(rules == ParticleKind.NONE ? Strings2.get(5024) : rules.toString());
        this.timeBars = new ProgressBar[]{new ProgressBar(), new ProgressBar()};
        for (TextLabel3 label : this.nameLabels) {
            label.setActive(false);
        }
        for (SpriteLabel box : this.spriteBoxes) {
            box.setActive(false);
        }
        // Timer bars start full (progress 1.0) and hidden. draw recomputes and shows them each
        // frame once the battle has timers.
        for (ProgressBar bar : this.timeBars) {
            bar.setActive(false);
            bar.setProgress(1.0f);
            bar.setStyleClass("time-progressbar");
            AppState.initPlatform();
            bar.setSize2(200, 28);
        }
        this.backgroundPanel = new Background();
        this.backgroundPanel.keepSize = true;
        TileKind type = battle.type;
        // Type ONE uses the dark panel style; every other type uses the plain battle panel.
        if (type == TileKind.ONE) {
            this.backgroundPanel.setStyleClass("battle-panel-dark");
        } else {
            this.backgroundPanel.setStyleClass("battle-panel");
        }
        ChannelBank channels = GameSession.lookupClass(StorageTier.PREMIUM);
        this.catchBar = new HotkeyBar(channels, false, true);
        // Registered here and removed again in onEnter, so the hotkey bar receives events only
        // while this screen is in use.
        ListenerRegistry2.INSTANCE.addListener(this.catchBar);
        this.fightButton = new Slot5("", "");
        this.switchButton = new Slot5("", "");
        this.bagButton = new Slot5("", "");
        this.runButton = new Slot5("", "");
        (this.ballMenu = new BattlePanel(this)).setActive(false);
        this.buildMenus();
        this.addChild(this.backgroundPanel);
        this.topPanel = new TableWidget2();
        this.topPanel.setStyleClass("battle-panel");
        // Each move button knows its own index twice: through the TextWatcherAdapter it is built
        // as, and through the ActionRunnable2 listener that reacts to a click on that move.
        this.moveButtons = new Slot5[4];
        for (short moveIndex = 0; moveIndex < this.moveButtons.length; moveIndex = (short) (moveIndex + 1)) {
            this.moveButtons[moveIndex] = new TextWatcherAdapter(this, moveIndex);
            this.moveButtons[moveIndex].setStyleClass("battle-move-button");
            Slot5 button = this.moveButtons[moveIndex];
            button.fadeMillis = 250;
            button.setAlignment(Alignment2.RIGHT);
            this.moveButtons[moveIndex].addListener(new ActionRunnable2(this, battle, moveIndex, 0));
        }
        boolean battleActive = battle.active;
        Button3 returnTarget;
        Runnable returnAction;
        if (0 == 0) {
            AppState.initPlatform();
            this.returnButton.setText2(type == TileKind.FOUR ? Strings2.get(58) : emptyText);
            this.returnButton.setStyleClass("battle-button-return");
            returnTarget = this.returnButton;
            returnAction = new DispatchRunnable5(this, 16, battle);
        } else {
            AppState.initPlatform();
            this.returnButton.setText2("");
            this.returnButton.setStyleClass("battle-button-return");
            returnTarget = this.returnButton;
            returnAction = new UiActionTask2(this, 0);
        }
        returnTarget.addListener(returnAction);
        this.infoSheetButton.setActive(false);
        this.menuButton = new Button3(Strings2.get(5001));
        this.menuButton.setStyleClass("button");
        // Menu button action 1. The button starts hidden, and draw shows it only under the timing
        // conditions noted there.
        this.menuButton.addListener(new UiActionTask2(this, 1));
        this.menuButton.setActive(false);
        AppState.initPlatform();
        // Types other than FOUR lay out the moves as a 2x2 grid, with an expanding spacer between
        // the two columns, filling the top panel. FOUR uses a padded 2x2 grid with the rotate
        // button beside move 1, plus a column for thirdSheetButton when hasMatchingPlayer is true.
        if (type != TileKind.FOUR) {
            this.topPanel.useFixedHeight = true;
            this.topPanel.useFixedWidth = true;
            TableWidget2 gridA = new TableWidget2();
            FlexLayout model = gridA.model;
            Cell2 cellA = model.add(this.moveButtons[0]);
            Cell2 cellB = cellA.table.add(new Widget());
            cellB.expandX();
            cellB.setContent(this.moveButtons[1]);
            model.row();
            Cell2 cellC = model.add(this.moveButtons[2]);
            Cell2 cellD = cellC.table.add(new Widget());
            cellD.expandX();
            cellD.setContent(this.moveButtons[3]);
            Cell2 wrapCell = this.topPanel.model.add(gridA);
            wrapCell.grow();
            wrapCell.expandX();
            wrapCell.fill();
        } else {
            TableWidget2 grid = new TableWidget2();
            FlexLayout model = grid.model;
            model.alignMode = 1;
            model.useDefaults();
            model.padAll(5.0f);
            model.setSpacing(5.0f);
            Cell2 cell1 = model.add(this.moveButtons[0]);
            cell1.table.add(this.moveButtons[1]).setContent(this.rotateButton);
            model.row();
            model.add(this.moveButtons[2]).setContent(this.moveButtons[3]);
            if (battle.hasMatchingPlayer()) {
                Cell2 gridCell = this.topPanel.model.add(grid);
                gridCell.expand();
                gridCell.fillX();
                Cell2 sideCell = this.topPanel.model.add(this.thirdSheetButton);
                sideCell.fillX();
                sideCell.expand();
                sideCell.fillY();
            } else {
                Cell2 cell = this.topPanel.model.add(grid);
                cell.grow();
                cell.fillX();
                cell.centerCell();
            }
        }
        this.topPanel.setActive(false);
        this.actionPanel = new Background();
        this.actionPanel.setActive(false);
        this.actionPanel.setStyleClass("battle-panel");
        this.rightPanel = new TableWidget2();
        this.rightPanel.setStyleClass("battle-panel");
        this.rightPanel.setActive(false);
        // Loops over every side, but only side 0 (the player) builds party buttons. The count
        // comes from that side's slotCount.
        for (int side = 0; side < (byte) sideTiles.length; side++) {
            byte count = battle.getPlayerState(side == 0 ? battle.getPlayerIndex() : battle.getOtherPlayerIndex()).slotCount;
            if (side == 0) {
                this.partyButtons = new BattleButton[count];
                TableWidget2 panel = this.rightPanel;
                panel.model.clear();
                FlexLayout model = panel.model;
                model.useDefaults();
                model.padAll(5.0f);
                TableWidget2 grid2 = new TableWidget2();
                for (byte slot = 0; slot < this.partyButtons.length; slot = (byte) (slot + 1)) {
                    String name = "NAME " + slot;
                    AppState.initPlatform();
                    AppState.initPlatform();
                    this.partyButtons[slot] = new ByteStateNode(this, name, slot);
                    this.partyButtons[slot].setStyleClass("battle-button");
                    this.partyButtons[slot].setAlignment(Alignment2.RIGHT);
                    this.partyButtons[slot].addListener(new SlotRunnable(this, slot, 0));
                }
                FlexLayout gridModel = grid2.model;
                // The grid shape follows the count: 3 gives one row of three, 4 gives two rows of
                // two, and any other count reads partyButtons 0 through 5, so that branch needs
                // six slots.
                if (count == 3) {
                    gridModel.add(this.partyButtons[0]).table.add(this.partyButtons[1]).setContent(this.partyButtons[2]);
                } else if (count != 4) {
                    gridModel.add(this.partyButtons[0]).table.add(this.partyButtons[1]).setContent(this.partyButtons[2]);
                    gridModel.row();
                    gridModel.add(this.partyButtons[3]).table.add(this.partyButtons[4]).setContent(this.partyButtons[5]);
                } else {
                    gridModel.add(this.partyButtons[0]).setContent(this.partyButtons[1]);
                    gridModel.row();
                    gridModel.add(this.partyButtons[2]).setContent(this.partyButtons[3]);
                }
                AppState.initPlatform();
                model.add(grid2);
            }
        }
        Object sharedState = BattleButton.sharedState;
        AppState.initPlatform();
        AppState.initPlatform();
        this.selfButton = new BattleButton("NAME", true);
        this.selfButton.setStyleClass("battle-button");
        this.selfButton.setAlignment(Alignment2.RIGHT);
        // Confirm uses action 2 and cancel action 3. Both sit in the action panel under
        // selfButton.
        Button3 confirmBtn = new Button3(Strings2.get(2300));
        confirmBtn.addListener(new UiActionTask2(this, 2));
        this.cancelButton = new Button3(Strings2.get(5102));
        this.cancelButton.addListener(new UiActionTask2(this, 3));
        this.choiceButtons = new Button3[]{confirmBtn, this.cancelButton};
        // The vertical group stacks selfButton above the confirm/cancel pair. The horizontal group
        // centres selfButton between flexible gaps and pushes confirm and cancel to the two edges.
        BaseChildGroup confirmGroup = DuelUtils.newVerticalGroup(this.actionPanel, this.actionPanel);
        confirmGroup.addAll(this.actionPanel.group(this.selfButton), this.actionPanel.group(confirmBtn, this.cancelButton));
        this.actionPanel.setVerticalGroup(confirmGroup);
        BaseChildGroup actionGroup = DuelUtils.newHorizontalGroup(this.actionPanel, this.actionPanel);
        BaseChildGroup[] groups = new BaseChildGroup[2];
        BaseChildGroup left = new NodeB(this.actionPanel);
        left.addFlexibleGap();
        left.addGroup(this.selfButton);
        left.addFlexibleGap();
        groups[0] = left;
        BaseChildGroup right = new NodeB(this.actionPanel);
        right.addGroup(confirmBtn);
        right.addFlexibleGap();
        right.addGroup(this.cancelButton);
        groups[1] = right;
        actionGroup.addAll(groups);
        this.actionPanel.setHorizontalGroup(actionGroup);
        this.rightPanel.setActive(false);
        this.backgroundPanel.autoLayout = true;
        this.bottomPanel = new TableWidget2();
        this.bottomPanel.setStyleClass("battle-panel");
        this.bottomPanel.setActive(false);
        // Runs after bottomPanel exists, because it clears that panel's model and adds the target
        // rows to it.
        this.buildOpponentPartyMenu();
        // The header widgets (frame, turn clock, title, sprites and names) are added only when all
        // players are ready, which matches the branch that filled in the labels above.
        if (allReady) {
            this.addChild(this.frameBox);
            this.addChild(this.turnLabel);
            this.addChild(this.titleLabel);
            this.addChild(this.spriteBoxes[0]);
            this.addChild(this.nameLabels[0]);
            this.addChild(this.spriteBoxes[1]);
            this.addChild(this.nameLabels[1]);
            this.nameLabels[0].setActive(false);
            this.nameLabels[1].setActive(false);
        }
        // Timer bars join the tree only for timed battles. draw's timer loop also checks
        // battle.timers before showing them.
        if (battle.timers != null) {
            this.addChild(this.timeBars[0]);
            this.addChild(this.timeBars[1]);
        }
        AppState.initPlatform();
        // For FOUR the action panels are permanent children. For other types they reach the screen
        // through addOverlay when opened.
        if (type == TileKind.FOUR) {
            this.addChild(this.topPanel);
            this.addChild(this.rightPanel);
            this.addChild(this.ballMenu);
            this.addChild(this.bottomPanel);
            this.addChild(this.actionPanel);
        }
        this.addChild(this.battleText);
        this.addChild(this.menuButton);
        this.addChild(this.returnButton);
        AppState.initPlatform();
        if (type != TileKind.FOUR) {
            this.addChild(this.rotateButton);
            this.addChild(this.infoSheetButton);
        }
        // Fills every ball panel without allowing targeting. Both sides then start hidden, because
        // setActiveSide with shown false only calls updateVisibility(false).
        this.updateSlots(false);
        this.setActiveSide(true, false);
        this.setActiveSide(false, false);
    }

    /**
     * Multiplies the move type's effectiveness against each of the defender's two types. Move id
     * 485 returns 0 unless the defender has one of the attacker's types, and an attacker targetId
     * of 96 turns the move type into NORMAL. Overrides follow for GHOST, FLYING and DARK. Example:
     * m1 2.0 and m2 0.5 give 1.0.
     */
    public static double typeMultiplier(TileGameState battle, BattleUnit attacker, BattleUnit defender, PokemonSpecies move) {
        if (move.id == 485 && !defender.hasType(attacker.resolveTargetKind()) && !defender.hasType(attacker.resolveTargetKindFromData())) {
            return 0.0;
        }
        PokemonType moveType = move.getType(attacker.unitState.info, null);
        short targetId = attacker.getTargetId();
        if (targetId == 96) {
            moveType = PokemonType.NORMAL;
        }
        PokemonType p1 = defender.resolveTargetKind();
        PokemonType p2 = defender.resolveTargetKindFromData();
        // The battle's CRITICAL flag is passed into both effectiveness lookups, so it can change
        // both factors.
        boolean critical = battle.hasFlag(ByteCodeEnum.CRITICAL);
        double m1 = moveType.getEffectiveness(p1, critical);
        double m2 = moveType.getEffectiveness(p2, critical);
        double secondFactor = 1.0;
        // With an attacker targetId of 113 or an active defender, FIGHTING and NORMAL moves treat
        // a GHOST type as neutral (1.0) instead of using its looked-up factor.
        if ((targetId == 113 || defender.isActive)
                && (moveType == PokemonType.FIGHTING || moveType == PokemonType.NORMAL)) {
            if (p1 == PokemonType.GHOST) m1 = 1.0;
            if (p2 == PokemonType.GHOST) m2 = 1.0;
        }
        // GROUND moves treat a FLYING type as neutral when the defender is finished, highlighted
        // or ready, or when the battle has the HIGH flag.
        if ((defender.isFinished || defender.isHighlighted || defender.isReady || battle.hasFlag(ByteCodeEnum.HIGH))
                && moveType == PokemonType.GROUND) {
            if (p1 == PokemonType.FLYING) m1 = 1.0;
            if (p2 == PokemonType.FLYING) m2 = 1.0;
        }
        // Against a defending target, a PSYCHIC move sets a first DARK type to 1.0. A second DARK
        // type leaves secondFactor at 1.0, so that type adds nothing; any other second type uses
        // m2, just as every other case does.
        if (defender.isDefending && moveType == PokemonType.PSYCHIC) {
            if (p1 == PokemonType.DARK) m1 = 1.0;
            if (p2 != PokemonType.DARK) secondFactor = m2;
        } else {
            secondFactor = m2;
        }
        return m1 * secondFactor;
    }

    public final boolean hasTarget() {
        return this.selectedTarget != null;
    }

    /**
     * Works only while the ball menu is open. The packet is built from selectedTarget, which may
     * be null; submitAction then refuses it, because it requires a target.
     */
    public final void useItem(ItemEntry item, TimeSpan key, byte amount) {
        if (!this.ballMenu.active) {
            return;
        }
        NibblePair target = this.selectedTarget;
        Kind2 kind = Kind2.CODE_1;
        this.submitAction(new ProtocolPacket(target, item, key, amount));
    }

    /** Each frame's drawing (Widget.draw: render was its second name, which no frame called). */
    @Override
    public void draw(DrawContext context) {
        // When a controller is attached and the current screen has not loaded, the sprite batch is
        // ended so the layout pass runs outside it. The camera zoom is saved and restored around
        // the pass, and the batch is restarted before drawing continues.
        ScreenBase currentScreen = AppState.gameLoop.screen;
        if (AppState.activeController != null && currentScreen != null && !currentScreen.loaded) {
            SpriteBatch batch = AppState.gameLoop.layoutPass;
            AbstractCamera camera = AppState.gameLoop.viewport.camera;
            float old = camera.zoom;
            batch.end();
            currentScreen.buildLayout();
            batch.begin();
            camera.zoom = old;
        }
        AppState.initPlatform();
        // Runs before the queue step so an expired event is cleared first and the next queued
        // event can start on this frame.
        this.checkFrozenRender();
        SessionTimer2 current = this.currentEvent;
        // Advances the queue when nothing is playing, when the current event is active, or when it
        // is timeout-aware. The polled event is touched and its onTimeout runs before it becomes
        // current. An empty queue leaves currentEvent null, which canAct treats as idle.
        if (current == null || current.isActive() || this.currentEvent.isTimeoutAware()) {
            // Debug output: the handler's name and the milliseconds since the finished event's
            // lastActivity.
            if (this.currentEvent != null && ConfigLoader.logRenderTime) {
                System.out.println(this.currentEvent.getHandler().toString() + " took " + (System.currentTimeMillis() - this.currentEvent.lastActivity));
            }
            SessionTimer2 event = (SessionTimer2) this.messageQueue.poll();
            if (event != null) {
                event.touch();
                event.onTimeout();
            }
            this.currentEvent = event;
        }
        NumberFormat format = twoDigits;
        TileGameState battle = this.battle;
        // Side 0 is the player and side 1 the opponent. The side matching battle.playerIndex reads
        // its timer at turnIndex; the other side reads entry 0 of its row. A row too short for
        // that index gives no timer, and the bar is then hidden.
        for (byte side = 0; side < 2; side = (byte) (side + 1)) {
            String timeText = "---";
            byte index = side == 0 ? battle.getPlayerIndex() : battle.getOtherPlayerIndex();
            byte playerIndex = battle.playerIndex;
            CountdownTimer turnTimer;
            if (playerIndex == index) {
                CountdownTimer[][] grid = battle.timers;
                if (grid != null) {
                    CountdownTimer[] row = grid[playerIndex];
                    turnTimer = row.length > battle.turnIndex ? row[battle.turnIndex] : null;
                } else {
                    turnTimer = null;
                }
            } else {
                CountdownTimer[][] grid = battle.timers;
                if (grid != null) {
                    CountdownTimer[] row = grid[index];
                    turnTimer = row.length > 0 ? row[0] : null;
                } else {
                    turnTimer = null;
                }
            }
            boolean hasTiming = battle.timers != null;
            if (hasTiming && turnTimer != null) {
                int seconds;
                // A running timer shows durationSeconds minus the seconds since startSeconds,
                // floored at 0 and capped at remainingSeconds when that is positive. Example: a
                // duration of 90 started 30 s ago gives 60, and a remaining value of 45 lowers it
                // to 45. The bar fraction divides this by extraSeconds.
                if (turnTimer.running) {
                    seconds = turnTimer.durationSeconds - (int) (System.currentTimeMillis() / 1000L - turnTimer.startSeconds);
                    if (seconds < 0) {
                        seconds = 0;
                    }
                    int remaining = turnTimer.remainingSeconds;
                    if (remaining > 0 && seconds > remaining) {
                        seconds = remaining;
                    }
                } else {
                    seconds = turnTimer.durationSeconds;
                    if (seconds < 0) {
                        seconds = 0;
                    }
                }
                this.timeBars[side].setProgress((float) seconds / turnTimer.extraSeconds);
                ProgressBar bar = this.timeBars[side];
                if (battle.startTimeMillis >= 1L) {
                    // Minutes and seconds both go through twoDigits, so 125 seconds reads "02:05".
                    // Before startTimeMillis is set, the label stays "---".
                    timeText = format.format(seconds / 60) + ":" + format.format(seconds % 60);
                }
                bar.setLabel(timeText);
                this.timeBars[side].setActive(true);
            } else {
                this.timeBars[side].setActive(false);
            }
        }
        // The turn label holds the turn counter (at least 1), the elapsed match time and, when a
        // limit is set, the remaining time. The remaining line appears only once less than half
        // the limit is left or before the start time is known.
        if (battle.allReady) {
            int elapsed = (int) (System.currentTimeMillis() / 1000L - battle.startTimeMillis / 1000L);
            StringBuilder text = new StringBuilder();
            text.append(Strings2.format(5200, "" + Math.max(1, battle.counter)));
            text.append("\n");
            text.append(Strings2.format(5201, battle.startTimeMillis < 1L
                    ? "---"
                    : format.format(elapsed / 60) + ":" + format.format(elapsed % 60)));
            byte limit = battle.level;
            // battle.level counts minutes, so a positive product means a time limit exists.
            if (limit * 60 > 0) {
                if (battle.startTimeMillis < 1L) {
                    text.append("\n");
                    text.append(Strings2.format(5202, "---"));
                } else {
                    // Example: level 10 gives 600 s. At 400 s elapsed, 200 remain, which is under
                    // 300, so "03:20" shows. At 200 s elapsed, 400 remain and the line is left
                    // out.
                    int remaining = limit * 60 - elapsed;
                    if (remaining < 0) {
                        remaining = 0;
                    }
                    if (remaining < limit * 60 * 0.5) {
                        text.append("\n");
                        text.append(Strings2.format(5202, format.format(remaining / 60) + ":" + format.format(remaining % 60)));
                    }
                }
            }
            TextLabel3 label = this.turnLabel;
            label.setAlignment(Alignment2.RIGHT);
            label.setText3(text.toString());
        }
        boolean battleActive = battle.active;
        Slot5 infoSheet = this.infoSheetButton;
        TextButton returnBtn = this.returnButton;
        if (0 != 0) {
            returnBtn.setActive(true);
            infoSheet.setActive(false);
        } else {
            // With no panel open and either no target or no action slot, the run button is shown
            // (only while the menu is visible) and the return and info buttons are hidden.
            // Otherwise run is hidden, return is shown, and the info sheet shows only for a
            // matching player with an open panel.
            boolean panelOpen = this.isPanelOpen();
            if (!panelOpen && (this.selectedTarget == null || battle.getActionSlot() < 0)) {
                if (this.menuVisible) {
                    this.runButton.setActive(true);
                }
                returnBtn.setActive(false);
                infoSheet.setActive(false);
            } else {
                this.runButton.setActive(false);
                returnBtn.setActive(true);
                AppState.initPlatform();
                infoSheet.setActive(battle.hasMatchingPlayer() && panelOpen);
            }
            CountdownTimer[][] grid = battle.timers;
            Button3 menu = this.menuButton;
            // The menu button shows only for an untimed battle whose timer runs, with all players
            // ready, GameConfig.levelB + 1 seconds past startTimeSeconds, and not a PlayerAction;
            // hiding is skipped when it is already hidden.
            if (grid != null || !battle.timerRunning
                    || System.currentTimeMillis() / 1000L <= battle.startTimeSeconds + GameConfig.levelB + 1
                    || !battle.allReady || battle instanceof PlayerAction) {
                // Hides the menu only when it is still active, so a hidden menu is not touched
                // again each frame.
                if (menu.active) {
                    menu.setActive(false);
                }
            } else {
                menu.setActive(true);
            }
            // At most once per refreshCooldown interval: if the player's current timer is running
            // with under one second left, a NullBufferSink packet is sent. Otherwise every timer
            // in battle.timers is streamed through the filters, with that timer as input, and
            // ActionDispatcher(0) runs on the first match, if there is one.
            if (battle.timers != null && this.refreshCooldown.tryFire()) {
                CountdownTimer[][] timers = battle.timers;
                CountdownTimer timer;
                if (timers != null) {
                    CountdownTimer[] row = timers[battle.playerIndex];
                    timer = row.length > battle.turnIndex ? row[battle.turnIndex] : null;
                } else {
                    timer = null;
                }
                if (timer != null && timer.running
                        && timer.durationSeconds - (int) (System.currentTimeMillis() / 1000L - timer.startSeconds) < 1) {
                    AppState.licenseState.connection.sendPacket(new NullBufferSink());
                } else {
                    DuelUtils.filterByFlag(5, Arrays.stream(battle.timers).flatMap(new TypeDispatchFunction(29)))
                            .filter(new FilterPredicate4(0, timer))
                            .filter(new FilterPredicate2(6)).findAny().ifPresent(new ActionDispatcher(0));
                }
            }
        }
        // The battle's next pending action plays once the screen is idle: it queues its events.
        if (this.canAct() && !battle.pendingActions.isEmpty()) {
            ((BattleAction) battle.pendingActions.poll()).apply(this);
        }
        // With none aimed at, an idle screen aims at the place that awaits its action (SlotSetter
        // marks it), so the command menu below shows for it.
        if (this.selectedTarget == null && this.canAct() && battle.pendingActions.isEmpty() && battle.findFreeSlot() != null) {
            // findFreeSlot is called a second time here, so the target is whatever it returns at
            // the moment of assignment.
            this.setTarget(battle.findFreeSlot());
        }
        // The command menu shows only with a target, an idle screen, no pending battle actions and
        // an ACTIVE screen phase. Any other frame hides it, so the menu follows these conditions
        // frame by frame.
        if (this.selectedTarget != null && this.canAct() && battle.pendingActions.isEmpty()
                && AppState.gameLoop.screen.phase == ScreenPhase.ACTIVE) {
            this.setMenuVisible(true);
            NibblePair last = this.lastTarget;
            if (last != null) {
                byte side = this.selectedTarget.high;
                // The side comes from selectedTarget and the slot from lastTarget. setTarget
                // assigns both together, so they name the same ball.
                BasePanel ball = this.sideBoards[side].balls[last.low];
                // Gentle bob of the selected ball
                int bob = (int) (Math.sin(Clock2.now / 50.0 % 20.0 * 2.0 * 3.141592653589793 / 20.0) * 3.0);
                ball.setPose(true, ball.index, ball.heightOffset + bob, ball.glow, ball.zoom);
            }
        } else {
            this.setMenuVisible(false);
        }
        // Children draw after this frame's updates to timers, labels, menus and the bob pose, so
        // they show current values.
        super.draw(context);
    }

    @Override
    public final void onResume() {
        AppState.initPlatform();
    }

    /**
     * The scene plays after everything queued before it, because the queue is strictly first-in,
     * first-out.
     */
    public final void queueEvent(Scene step) {
        TransitionOp fade = new TransitionOp(step);
        this.messageQueue.add(fade);
    }

    /**
     * A plain message with no chat label and no callback, split into pages by showText.
     */
    public final void showMessage(String message) {
        this.showText(message, "", null);
    }

    /**
     * Decides first whether any of the unit's four moves can be used, then fills the four buttons.
     * If none can be used, or the unit has no PP array, the buttons show the single fallback id
     * 165 with only the first one enabled.
     */
    public final void updateMoves(BattleUnit unit) {
        byte[] ppLeft = unit.equipLevels;
        short[] ids = unit.abilityIds;
        TileGameState battle = this.battle;
        PieceStats status = unit.unitState;
        // The labelled block is left through break usable as soon as one move passes every check,
        // which keeps ppLeft non-null. Falling out of the loop sets ppLeft to null instead.
        usable: {
            if (ppLeft != null) {
                for (int i = 0; i < 4; i++) {
                    PokemonSpecies move = ItemRegistry.getInstance().getById(ids[i]);
                    // A move is considered only if it resolves and, when the unit requires PP, has
                    // at least 1 PP in its definition.
                    if (move != null && (!unit.requiresPp || move.pp >= 1)) {
                        boolean blockRepeat = unit.isPoisoned;
                        short moveId = move.id;
                        // While isPoisoned is set, the move matching healthBonus is skipped. A
                        // move equal to rangeOverride is skipped in every case.
                        if ((!blockRepeat || moveId != unit.healthBonus) && unit.rangeOverride != moveId) {
                            short lockedMove = unit.lockedMoveId;
                            // A positive lockedMoveId or forcedMoveId allows only that move. A
                            // value of 0 or below lifts the restriction.
                            if (lockedMove <= 0 || lockedMove == moveId) {
                                short forcedMove = unit.forcedMoveId;
                                // Under the HIGH flag, moves with flag 512 are excluded. A burning
                                // unit may only use moves with no effect chance, no boost and no
                                // flag 4096.
                                if ((forcedMove <= 0 || forcedMove == moveId)
                                        && (!battle.hasFlag(ByteCodeEnum.HIGH) || !move.hasFlag(512))
                                        && (!unit.isBurning || move.effectChance <= 0 && move.boost <= 0 && !move.hasFlag(4096))) {
                                    // Restricted means the MEDIUM flag, the unit's
                                    // restrictedMoves, or a targetId of 103. In that state ids 374
                                    // and 363 are excluded, and the held-item check below is
                                    // skipped.
                                    boolean restricted = battle.hasFlag(ByteCodeEnum.MEDIUM) || unit.restrictedMoves || unit.getTargetId() == 103;
                                    if (!restricted || moveId != 374 && moveId != 363) {
                                        short heldItemId = status.heldItemId;
                                        GameItem held = heldItemId > 0 ? ItemRegistry2.INSTANCE.getOrCreate(heldItemId) : null;
                                        // A held item with a listener can veto a move by returning
                                        // true for the move and its category. continue then moves
                                        // on to the next slot.
                                        if (!restricted && held != null) {
                                            ButtonState state = move.getCategory(battle.hasFlag(ByteCodeEnum.DISABLED));
                                            BiPredicate checker = held.listener;
                                            if (checker != null && checker.test(move, state)) {
                                                continue;
                                            }
                                        }
                                        // Besides the definition checks, the unit's own PP for
                                        // this slot must be at least 1.
                                        if (ppLeft[i] >= 1) {
                                            // A move whose id appears among the ability ids of any
                                            // enemy that has not fainted is blocked; null enemy slots are
                                            // ignored.
                                            BattleUnit[] enemies = battle.tiles[battle.getOtherPlayerIndex()];
                                            boolean blocked = false;
                                            for (BattleUnit enemy : enemies) {
                                                if (enemy != null && !enemy.unitState.isFainted() && BufferChecks.matchesAny(moveId, enemy.abilityIds)) {
                                                    blocked = true;
                                                    break;
                                                }
                                            }
                                            if (!blocked) {
                                                break usable;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when none of the four moves passed every check.
                ppLeft = null;
            }
        }
        boolean noMoves;
        if (ppLeft == null) {
            // Fallback list: id 165 in slot 0 and id 0 in the rest, which the display loop turns
            // into three hidden buttons.
            ids = new short[]{165, 0, 0, 0};
            noMoves = true;
        } else {
            noMoves = false;
        }
        // moves is rebuilt on every call. A slot whose lookup fails or returns id 0 is shown as an
        // empty button below.
        this.moves = new PokemonSpecies[4];
        for (int i = 0; i < 4; i++) {
            this.moves[i] = ItemRegistry.getInstance().getById(ids[i]);
        }
        for (int i = 0; i < 4; i++) {
            PokemonSpecies move = this.moves[i];
            Slot5[] buttons = this.moveButtons;
            if (move != null && move.id != 0) {
                AppState.initPlatform();
                buttons[i].setActive(true);
                PokemonType moveType = this.moves[i].getType(status.info, battle.difficulty);
                // FOUR battles with preference 1 show move data instead of type art. Every other
                // case shows the type sprite, effectiveness and PP.
                if (battle.type == TileKind.FOUR && AppState.prefs.isEnabled((byte) 1)) {
                    RegistryRef ref = this.moves[i].getSpeciesData();
                    // Missing data disables the button, shows placeholder values and clears the
                    // sprite. continue then skips the name step at the end of the loop, so the
                    // button keeps whatever text it had before.
                    if (ref == null || ref.resolveEntry() == null) {
                        buttons[i].setEnabled(false);
                        buttons[i].setHint(Strings2.get(1865) + " -- / " + Strings2.get(1866) + " --");
                        buttons[i].sprite.clearFrames();
                        continue;
                    }
                    AnimatedSprite sprite = buttons[i].sprite;
                    TextureCacheRegion[] frames = new TextureCacheRegion[1];
                    Resources2 skin = Resources2.INSTANCE;
                    Callback5 category = this.moves[i].getSpeciesData().cache;
                    TextureCacheRegion[] panelFrames = skin.panelFrames;
                    // The frame comes from the skin's panelFrames at the category's index, or
                    // frame 0 when there is no category.
                    frames[0] = category == null ? panelFrames[0] : panelFrames[category.index];
                    sprite.setAtlasFrames(frames);
                    buttons[i].sprite.setOffset(153, 16);
                    RgbTriple detail = ref.resolveEntry();
                    byte precision = detail.redByte;
                    byte power = detail.greenByte;
                    RawStats counters = unit.unitCounters;
                    byte depth = counters.depth;
                    boolean usedForMove = false;
                    // usedForMove is true when the unit's counter depth appears among the entry's
                    // payload bytes.
                    for (byte value : ref.payload) {
                        if (value == depth) {
                            usedForMove = true;
                            break;
                        }
                    }
                    Slot5 button = buttons[i];
                    StringBuilder hint = new StringBuilder();
                    DuelUtils.appendLocalized(1865, hint, " ");
                    button.setHint(hint.append(precision < 1 ? "--" : Integer.toString(precision)).append(" / ").append(Strings2.get(1866))
                            .append(" ").append(power < 1 ? "--" : Integer.toString(power)).toString());
                    // Red marks the move equal to healthBonus, the same id the isPoisoned check
                    // above skips. Green marks a move whose payload contains a positive counter
                    // depth; any other move gets the plain style.
                    if (unit.healthBonus == this.moves[i].id) {
                        buttons[i].setStyleName("battle-move-button-red");
                    } else if (counters.depth > 0 && usedForMove) {
                        buttons[i].setStyleName("battle-move-button-green");
                    } else {
                        buttons[i].setStyleName("battle-move-button");
                    }
                    Slot5 detailTarget = buttons[i];
                    PokemonSpecies shown = this.moves[i];
                    DecimalFormat decimalFormat = Formats.DECIMAL;
                    String tooltip;
                    if (shown == null) {
                        tooltip = "";
                    } else if (shown.getSpeciesData() != null && shown.getSpeciesData().resolveEntry() != null) {
                        // Wraps the description at 22 characters with big CJK fonts and 38
                        // otherwise. The tooltip is string 1863, the category name (string 310418
                        // plus the cache index), the wrapped description (string 310200 plus
                        // blueByte, with "|br|" made into line breaks), then the precision and
                        // power lines.
                        int wrapWidth = GuiFontSettings.bigCJKFontSizes() ? 22 : 38;
                        StringBuilder body = new StringBuilder().append(Strings2.get(1863)).append("\n\n")
                                .append(Strings2.get(shown.getSpeciesData().cache.index + 310418)).append("\n")
                                .append(TextWrapper.wrapText(DateFormats.getCjkFontMode(), Strings2.get(shown.getSpeciesData().resolveEntry().blueByte + 310200).replace("|br|", "\n"), wrapWidth,
                                        null, true)).append("\n\n");
                        byte shownPrecision = shown.getSpeciesData().resolveEntry().redByte;
                        StringBuilder precisionText = new StringBuilder();
                        DuelUtils.appendLocalized(1865, precisionText, " ");
                        StringBuilder withPrecision = body.append(precisionText.append(shownPrecision > 0 ? Byte.toString(shownPrecision) : "--")
                                .toString()).append("\n");
                        byte shownPower = shown.getSpeciesData().resolveEntry().greenByte;
                        StringBuilder powerText = new StringBuilder();
                        DuelUtils.appendLocalized(1866, powerText, " ");
                        tooltip = withPrecision.append(powerText.append(shownPower > 0 ? Byte.toString(shownPower) : "--").toString())
                                .toString();
                    } else {
                        // Moves without species data get the fixed text 7005 instead of a composed
                        // tooltip.
                        tooltip = Strings2.get(7005);
                    }
                    detailTarget.setDetail(tooltip);
                } else {
                    buttons[i].sprite.setFrames(AssetBank.getInstance().getMonsterType(moveType.mainId));
                    buttons[i].subSprite.clearFrames();
                    AppState.initPlatform();
                    // Slots 0 and 2 form the left column with the sprite at x 5; slots 1 and 3
                    // form the right column at x 215.
                    if (i != 1 && i != 3) {
                        buttons[i].sprite.setOffset(5, 45);
                    } else {
                        buttons[i].sprite.setOffset(215, 45);
                    }
                    buttons[i].subSprite.setOffset(125, 24);
                    Slot5 button = buttons[i];
                    button.sprite.scale = 2.0f;
                    button.subSprite.scale = 2.0f;
                    AppState.initPlatform();
                    byte typeIndex = moveType.mainId;
                    // The style name adds the type index to a left or right prefix, so a type with
                    // mainId 3 in slot 1 becomes "battle-move-button-right-type3".
                    if (i != 0 && i != 2) {
                        buttons[i].setStyleName("battle-move-button-right-type" + typeIndex);
                    } else {
                        buttons[i].setStyleName("battle-move-button-left-type" + typeIndex);
                    }
                    // In fallback mode only the first button is enabled, and its status shows a
                    // neutral 1.0 with category UP.
                    if (noMoves) {
                        buttons[i].setHint(Strings2.get(1852) + " - / -");
                        buttons[i].setEnabled(i == 0);
                        buttons[i].setStatusInfo(1.0, ButtonState.UP, false);
                    } else {
                        byte enemySide = battle.getOtherPlayerIndex();
                        ElementType rules = battle.rules;
                        // Effectiveness is computed only when the enemy side has exactly one
                        // active unit (slot 0 is used) or the rules are CATCH (battle.selectedTile
                        // is used). Every other case, or a missing target, shows 0.0 with no
                        // category.
                        if (rules.activeCount(enemySide) == 1) {
                            BattleUnit target = battle.getTile(battle.getOtherPlayerIndex(), (byte) 0);
                            if (target != null) {
                                buttons[i].setStatusInfo(typeMultiplier(battle, unit, target, this.moves[i]),
                                        this.moves[i].getCategory(battle.hasFlag(ByteCodeEnum.DISABLED)), this.moves[i].highlighted);
                            } else {
                                buttons[i].setStatusInfo(0.0, null, false);
                            }
                        } else if (rules == ElementType.CATCH) {
                            BattleUnit target = battle.selectedTile;
                            if (target != null) {
                                buttons[i].setStatusInfo(typeMultiplier(battle, unit, target, this.moves[i]),
                                        this.moves[i].getCategory(battle.hasFlag(ByteCodeEnum.DISABLED)), this.moves[i].highlighted);
                            } else {
                                buttons[i].setStatusInfo(0.0, null, false);
                            }
                        } else {
                            buttons[i].setStatusInfo(0.0, null, false);
                        }
                        // Move 165 shows the infinity sign instead of PP counts.
                        if (this.moves[i].id == 165) {
                            buttons[i].setHint(Strings2.get(1852) + " \u221e");
                        } else {
                            FlagHolder handler = HandlerRegistry.INSTANCE.getCurrentHandler();
                            byte accuracy = this.moves[i].pp;
                            StringBuilder hint = new StringBuilder();
                            DuelUtils.appendLocalized(1852, hint, " ");
                            // The hint reads "left / max". left is the unit's ppLeft for the slot,
                            // and max is the move's PP put through boostByNature with the slot
                            // index.
                            buttons[i].setHint(hint.append(ppLeft[i]).append(" / ").append(status.info.boostByNature(accuracy, i)).toString());
                        }
                    }
                    buttons[i].setDetail(Formatter.describeMove(this.moves[i], status.info, -1));
                }
                buttons[i].setText2(Strings2.get(this.moves[i].nameId));
            } else {
                // An empty slot shows "-", no PP values, no sprite, no detail and no status, and
                // the button is hidden.
                buttons[i].setText2("-");
                buttons[i].setHint(Strings2.get(1852) + " - / -");
                AppState.initPlatform();
                buttons[i].setActive(false);
                buttons[i].sprite.clearFrames();
                buttons[i].setDetail(null);
                buttons[i].setStatusInfo(0.0, null, false);
            }
        }
    }

    /**
     * Resets the selection to index 0 and stores the items, columns and wrap flag that handleInput
     * reads. With selectFirst, the first selectable item is picked instead. An empty list returns
     * before any focus change.
     */
    public final void showMenu(Button3[] items, int columns, boolean selectFirst, boolean wrapAround) {
        int i = 0;
        this.selectedIndex = 0;
        this.columns = columns;
        this.menuItems = items;
        this.wrapAround = wrapAround;
        if (items.length == 0) {
            return;
        }
        if (selectFirst) {
            for (; i < items.length; i++) {
                if (items[i].selectable) {
                    this.selectedIndex = i;
                    break;
                }
            }
        }
        // Focus is not moved while the chat input has the focus or the chat panel is active.
        MainHud hud = App.instance.hud;
        if (hud != null) {
            ChatState chat = hud.chatPanel;
            if (chat.isInputFocused()) {
                return;
            }
            AppState.initPlatform();
            if (chat.active) {
                return;
            }
        }
        DialogRegistry.focus(this.getSelectedItem());
    }

    /**
     * Builds one of two command sets. Types other than ONE get fight, switch, shift, win, sheet,
     * bag and run; ONE gets ball, rock, bait and run. The array passed to setMenuItems fixes the
     * order that keyboard navigation walks.
     */
    public void buildMenus() {
        TileGameState battle = this.battle;
        TileKind type = battle.type;
        EffectsPanel bar = this.commandBar;
        Widget panel = this.backgroundPanel;
        if (type != TileKind.ONE) {
            String fightText = Strings2.get(5100);
            AppState.initPlatform();
            (this.fightButton = new Slot5(fightText, "")).setStyleClass("battle-fight");
            this.fightButton.addListener(new UiActionTask2(this, 7));
            // Upper-cases with Locale.ROOT, so the result does not depend on the device's locale.
            String switchText = Strings2.get(0).toUpperCase(Locale.ROOT);
            AppState.initPlatform();
            (this.switchButton = new Slot5(switchText, "")).setStyleClass("battle-switch");
            this.switchButton.addListener(new UiActionTask2(this, 9));
            (this.ballMenu = new BattlePanel(this)).setActive(false);
            this.updateShiftButton();
            this.updateRunButton();
            AppState.initPlatform();
            (this.winButton = new Slot5("WIN", "")).setStyleClass("battle-win");
            this.winButton.addListener(new DeferredAction4(2));
            this.winButton.setActive(false);
            String shiftText = Strings2.get(5114);
            AppState.initPlatform();
            (this.shiftButton = new Slot5(shiftText, "")).setStyleClass("battle-shift");
            // ELEVEN battles give shift action 10; every other type gets action 11.
            if (battle.type == TileKind.ELEVEN) {
                this.shiftButton.addListener(new UiActionTask2(this, 10));
            } else {
                this.shiftButton.addListener(new UiActionTask2(this, 11));
            }
            this.shiftButton.setActive(false);
            Slot5 rotate = this.rotateButton;
            // Under ROTATION rules the rotate button is styled and wired to action 12, but starts
            // hidden and disabled.
            if (battle.rules == ElementType.ROTATION) {
                AppState.initPlatform();
                rotate.setText2("");
                rotate.setHint("");
                rotate.setStyleClass("battle-rotate");
                rotate.addListener(new UiActionTask2(this, 12));
                rotate.setActive(false);
                rotate.setEnabled(false);
            } else {
                battle.countRemainingLocks();
                if (-1 >= 0) {
                    rotate.setStyleClass("battle-carving");
                    rotate.addListener(new UiActionTask2(this, 13));
                    AppState.initPlatform();
                    AnimatedSprite sprite = rotate.sprite;
                    sprite.scale = 2.5f;
                    sprite.setOffset(27, 24);
                    String titleText = Strings2.get(101751);
                    Widget title = new TextLabel3(titleText);
                    title.setStyleClass2(new DeferredAction10(24, title));
                    TableWidget2 group = new TableWidget2();
                    FlexLayout model = group.model;
                    Cell2 cellA = model.defaults;
                    cellA.expandY();
                    cellA.fillX();
                    Cell2 cellB = model.createImageItem(101750, "title");
                    cellB.expandX();
                    cellB.left();
                    Cell2 cellC = model.add(title);
                    cellC.setWidth(190.0f);
                    cellC.top();
                    rotate.setDetail(group);
                    rotate.fadeMillis = 250;
                }
            }
            rotate.setActive(false);
            Slot5 sheet = this.sheetButton;
            sheet.setActive(false);
            AppState.initPlatform();
            // Registers the buttons as a single column. Once setMenuVisible(true) runs, columns
            // becomes the button count, which makes the menu one row.
            this.setMenuItems(this.menuButtons = new Button3[]{this.fightButton, this.switchButton, this.shiftButton, this.winButton, sheet, this.bagButton, this.runButton}, 1);
            this.setMenuVisible(false);
            AppState.initPlatform();
            panel.addChild(this.fightButton);
            panel.addChild(this.bagButton);
            panel.addChild(this.shiftButton);
            panel.addChild(this.switchButton);
            panel.addChild(this.runButton);
            panel.addChild(this.winButton);
            panel.addChild(sheet);
            // The command bar joins the panel only while the battle is neither all-ready nor
            // active. The ONE branch adds it unconditionally.
            if (!battle.allReady && !battle.active) {
                panel.addChild(bar);
            }
            panel.addChild(this.catchBar);
        } else {
            (this.ballMenu = new BattlePanel(this)).setActive(false);
            (this.fightButton = new Slot5("", "")).setStyleClass("battle-ball");
            this.fightButton.addListener(new UiActionTask2(this, 14));
            this.updateBallCount();
            // The rock button reads string 5118 when levelInfo.phase is 3, and 5110 otherwise.
            String rockText = Strings2.get(AppState.levelInfo.phase == 3 ? 5118 : 5110);
            AppState.initPlatform();
            (this.switchButton = new Slot5(rockText, "")).setStyleClass("battle-rock");
            this.switchButton.addListener(new UiActionTask2(this, 15));
            String baitText = Strings2.get(5112);
            AppState.initPlatform();
            (this.bagButton = new Slot5(baitText, "")).setStyleClass("battle-bait");
            this.bagButton.addListener(new UiActionTask2(this, 8));
            this.updateRunButton();
            AppState.initPlatform();
            this.setMenuItems(this.menuButtons = new Button3[]{this.fightButton, this.switchButton, this.bagButton, this.runButton}, 1);
            this.setMenuVisible(false);
            AppState.initPlatform();
            panel.addChild(this.fightButton);
            panel.addChild(this.bagButton);
            panel.addChild(this.switchButton);
            panel.addChild(this.runButton);
            panel.addChild(bar);
        }
    }

    /**
     * Dispatches on the event kind: 0 shows a formatted notice, 1 shows formatted item names, 2
     * looks up an avatar layer entry, and 3 shows a styled text. It returns true for these four
     * kinds, even when case 2 finds nothing, and false for null or any other kind.
     */
    public final boolean processEvent(AbstractModData evt) {
        if (evt == null) {
            return false;
        }
        switch (evt.getKind()) {
            case 0: {
                this.showNotice(Strings2.format(evt.getTextId(), evt.getArgs()));
                return true;
            }
            case 1: {
                this.showDialog(ItemNameFormatter.INSTANCE.formatAll(evt.getMode(), evt.getIndices()), null);
                return true;
            }
            case 2: {
                AvatarConfig avatar = AvatarConfig.INSTANCE;
                Record slot = (Record) evt;
                byte index = slot.flagB;
                SortedRegistry reg;
                // Case 2 uses flagB to pick the layer, code to pick the item and flagA to pick the
                // matrix row. A missing layer or item returns without a dialog; a row out of range
                // shows an empty dialog. For example, flagA 2 on a two-row matrix shows "".
                if (index >= 0) {
                    SortedRegistry[] layers = avatar.layers;
                    reg = index < layers.length ? layers[index] : null;
                } else {
                    reg = null;
                }
                if (reg == null) {
                    return true;
                }
                short code = slot.code;
                RecordReader item = (RecordReader) reg.byName.get(code);
                if (item == null) {
                    return true;
                }
                byte idx = slot.flagA;
                String info;
                if (idx >= 0) {
                    short[][] matrix = item.matrix;
                    info = idx < matrix.length ? ItemNameFormatter.INSTANCE.formatAll(item.tag, matrix[idx]) : "";
                } else {
                    info = "";
                }
                this.showDialog(info, null);
                return true;
            }
            case 3: {
                StyledEntry fr = (StyledEntry) evt;
                String[] argNames = Strings2.argNames;
                this.showNotice(Strings2.romText(fr.variant, fr.style, fr.offsetX, fr.offsetY, (Object[]) argNames));
                return true;
            }
        }
        return false;
    }

    /**
     * Synchronized like updateSlots. It rebuilds the ball panels and, unlike the constructor's
     * call, allows targeting.
     */
    public final synchronized void refresh() {
        this.updateSlots(true);
    }

    @Override
    public final void onShow(DrawContext context) {
        // Takes input focus for the screen and hides the HUD hotkey bar. onEnter shows the bar
        // again.
        DialogRegistry.focus(this);
        if (this.battle.isInteractive()) {
            AppState.initPlatform();
        }
        MainHud.instance.hotkeyBar.onVisibilityChanged(false);
    }

    public final void showMessageThen(String message, Runnable pageTask) {
        this.showText(message, "", pageTask);
    }

    /**
     * Returns early when the state is unchanged, so each call either shows or hides the whole menu
     * once. Showing also refreshes the shift and run buttons. Under CATCH rules in phase A it
     * opens the ball picker directly, and the menu items are then reset to one row.
     */
    public final void setMenuVisible(boolean visible) {
        if (this.menuVisible == visible) {
            return;
        }
        this.menuVisible = visible;
        this.fightButton.setActive(visible);
        this.switchButton.setActive(visible);
        this.bagButton.setActive(visible);
        this.runButton.setActive(visible);
        boolean enabled = true;
        TileGameState battle = this.battle;
        this.sheetButton.setActive(visible && battle.hasMatchingPlayer());
        this.catchBar.setActive(visible && battle.isInteractive());
        Button3 win = this.winButton;
        if (win != null) {
            // The win button needs character progress of at least 8 in addition to the menu being
            // visible.
            win.setActive(visible && AppState.licenseState.character.progress >= 8);
        }
        if (battle.rules == ElementType.TRIPLE) {
            if (battle.type == TileKind.ELEVEN) {
                this.shiftButton.setActive(visible);
            } else {
                Button3 shift = this.shiftButton;
                NibblePair last = this.lastTarget;
                // Outside ELEVEN, shift shows only when visible with a last target whose slot is
                // not 1. For example, slot 0 shows it and slot 1 hides it.
                shift.setActive(last == null || last.low == 1 || !visible ? false : enabled);
            }
        }
        BattleText text = this.battleText;
        // The battle text takes the menu's place: it shows when the menu hides, and it is emptied
        // when the menu shows.
        text.setActive(!visible);
        if (!text.active) {
            text.setText(Integer.MAX_VALUE, "");
        }
        this.commandBar.onVisibilityChanged(visible);
        if (visible) {
            this.updateShiftButton();
            this.updateRunButton();
            if (battle.rules == ElementType.CATCH) {
                DuelUtils.filterByFlag(9, DuelUtils.filterByFlag(8, Arrays.stream(battle.tiles).flatMap(new DispatchFunction(1))))
                        .forEach(new ActionConsumer(0, this));
                if (battle.isPhaseA()) {
                    this.fightButton.setActive(false);
                    this.switchButton.setActive(false);
                    for (GameListener board : this.sideBoards) {
                        board.updateVisibility(false);
                    }
                    this.openBallPicker();
                }
            }
            Button3[] items = this.menuButtons;
            AppState.initPlatform();
            this.setMenuItems(items, this.menuButtons.length);
        }
        this.invalidateTree();
    }

    /**
     * Configures bagButton, despite its name. Held items 1003–1018 or 1029–1046 in a battle that
     * is neither all-ready nor interactive, with job capacity available, get string 5122 and
     * ActionTask24. A non-interactive battle gets 5120 and action 16; an interactive one gets 5104
     * and action 17 and sets the ball menu's categories.
     */
    public final void updateShiftButton() {
        TileGameState battle = this.battle;
        if (battle.type == TileKind.ONE) {
            return;
        }
        BattleUnit currentTile;
        if (this.selectedTarget != null) {
            currentTile = battle.getTile(battle.getPlayerIndex(), this.selectedTarget.low);
        } else {
            currentTile = null;
        }
        if (this.bagButton == null) {
            this.bagButton = new Slot5("", "");
        }
        // The button's state value is cleared before one of the three setups is applied.
        this.bagButton.state.value = null;
        if (currentTile != null) {
            short itemId = currentTile.unitState.heldItemId;
            Logger2 itemLog = ItemLog.LOG;
            if ((itemId >= 1003 && itemId <= 1018 || itemId >= 1029 && itemId <= 1046) && !battle.allReady && !battle.isInteractive()) {
                GameSession session = AppState.licenseState;
                if (session.getJob(session.activeSlot).hasCapacity((byte) -1, (short) 1287, (short) 1)) {
                    this.bagButton.setText2(Strings2.get(5122));
                    Slot5 button = this.bagButton;
                    AppState.initPlatform();
                    button.setHint("");
                    this.bagButton.setStyleClass("battle-shift");
                    NibblePair target = this.selectedTarget;
                    this.bagButton.addListener(new ActionTask24(this, target, 1));
                    return;
                }
            }
        }
        Button3 button;
        UiActionTask2 action;
        if (!battle.isInteractive()) {
            this.bagButton.setText2(Strings2.get(5120));
            Slot5 bag = this.bagButton;
            AppState.initPlatform();
            bag.setHint("");
            this.bagButton.setStyleClass("battle-shift");
            button = this.bagButton;
            action = new UiActionTask2(this, 16);
        } else {
            this.bagButton.setText2(Strings2.get(5104));
            // A non-negative selectedIndex appends the current player's level, so a label "Bag"
            // with level 3 becomes "Bag (3)".
            if (battle.selectedIndex >= 0) {
                byte level = battle.getCurrentPlayerState().level;
                AppState.initPlatform();
                this.bagButton.setText2(this.bagButton.label + " (" + String.valueOf(level) + ")");
            } else {
                Slot5 bag = this.bagButton;
                AppState.initPlatform();
                bag.setHint("");
            }
            this.bagButton.setStyleClass("battle-bag");
            BattlePanel menu = this.ballMenu;
            List list;
            // Phase A offers only the balls category; other phases offer every category in
            // DISPLAY_ORDER.
            if (battle.isPhaseA()) {
                list = Collections.singletonList(Direction2.BALLS);
            } else {
                // The item categories are the battle bag's order (Direction2.ITEMS is one class here).
                list = Arrays.asList(Direction2.DISPLAY_ORDER);
            }
            if (list.isEmpty()) {
                throw new IllegalStateException();
            }
            menu.categories = list;
            button = this.bagButton;
            action = new UiActionTask2(this, 17);
        }
        button.addListener(action);
    }

    /**
     * An expired current event is logged along with whether a target is set and whether more
     * events wait. The new RuntimeException records the calling stack. The event is then dropped
     * so the queue can move on. License level 1 also shows toast 5035.
     */
    public final void checkFrozenRender() {
        SessionTimer2 current = this.currentEvent;
        if (current != null && current.isExpired()) {
            Object[] args = {this.currentEvent, hasTarget(), !this.messageQueue.isEmpty(), new RuntimeException()};
            LOG.error("Frozen Render Entry: {} isBusy: {} hasMore: {}", args);
            if (AppState.hasLicenseLevel(1)) {
                String frozenMsg = Strings2.get(5035);
                this.game.showToast(frozenMsg);
            }
            this.currentEvent = null;
        }
    }

    @Override
    public final void onEnter(DrawContext context) {
        // Undoes onShow and the constructor's registration: the catch bar stops listening and the
        // HUD hotkey bar is shown again.
        ListenerRegistry2.INSTANCE.removeListener(this.catchBar);
        MainHud.instance.hotkeyBar.onVisibilityChanged(true);
        AppState.initPlatform();
    }

    /**
     * Null or empty text is ignored. Any other text is queued on that side's ticker, and the
     * ticker is shown.
     */
    public final void addSideText(byte side, String text) {
        MessageTicker box = this.teamHuds[side];
        if (text != null && !text.isEmpty()) {
            box.pendingMessages.add(text);
            box.setActive(true);
        }
    }

    /**
     * Flags on the effect can swap in another target (flag 1, by defaultState key) or another user
     * (flag 2, by currentState key). A key that finds no unit logs an error and applies nothing.
     * Units alive before the effect that drop below 1 health afterwards, with their death not yet
     * handled, get a result event and a dialog.
     */
    public final void applyMove(BattleUnit user, BattleUnit target, FlaggedNode effect, boolean playSound, boolean captureSelf, short textIndex, boolean primary, FlagSet action) {
        TileGameState battle = this.battle;
        BattleUnit effectTarget;
        if (effect.hasFlag((byte) 1)) {
            effectTarget = battle.findTileByKey(effect.defaultState);
            if (effectTarget == null) {
                LOG.error("Attempt to override target to invalid object id.", new RuntimeException());
                return;
            }
        } else {
            effectTarget = target;
        }
        BattleUnit effectUser;
        if (effect.hasFlag((byte) 2)) {
            effectUser = battle.findTileByKey(effect.currentState);
            if (effectUser == null) {
                LOG.error("Attempt to override attacker to invalid object id.", new RuntimeException());
                return;
            }
        } else {
            effectUser = user;
        }
        if (effect.hasFlag((byte) 32)) {
            // Flag 32 marks action 1 on the effective user before the effect applies.
            effectUser.markAction((byte) 1);
        }
        // When both units report equal unit kinds, only the target is tracked. Otherwise, or when
        // either unit is null, the user is tracked as the second entry.
        int unitCount = effectUser != null && effectTarget != null
                && effectUser.getUnitKind().equals(effectTarget.getUnitKind()) ? 1 : 2;
        boolean[] wasAlive = new boolean[unitCount];
        for (int i = 0; i < unitCount; i++) {
            BattleUnit unit = i == 0 ? effectTarget : effectUser;
            wasAlive[i] = unit != null && unit.getMaxHealth() > 0;
        }
        if (effect instanceof BatchDrawer) {
            ((BatchDrawer) effect).applyRenderState(effectUser, effectTarget, playSound, captureSelf, textIndex, primary, this, action);
        }
        for (int i = 0; i < unitCount; i++) {
            BattleUnit unit = i == 0 ? effectTarget : effectUser;
            if (wasAlive[i] && unit != null && unit.getMaxHealth() < 1 && !unit.unitState.isDeathHandled()) {
                this.queueEvent(new ResultLineWriter(this, unit, true));
                this.showDialog(Strings2.romText((byte) 2, TextStyle2.HEADER, 14,
                        battle.adjustForTile(0, unit), unit.getName()), null);
            }
        }
    }

    /**
     * Appends to the same FIFO that draw plays and canAct checks, so any queued task delays the
     * next player input.
     */
    public final void enqueue(SessionTimer2 task) {
        this.messageQueue.add(task);
    }

    /** Queues a battle animation to play in turn with the messages, as ChoiceAction queues one. */
    public final void playScene(Scene scene) {
        this.enqueue(new TransitionOp(scene));
    }

    /**
     * Accepts a choice only when the screen is idle, a target is set and actionCooldown fires.
     * resetPanels runs after every accepted attempt, even when the slot was not ready and nothing
     * was stored.
     */
    public final void submitAction(ProtocolPacket packet) {
        if (this.canAct() && this.selectedTarget != null && this.actionCooldown.tryFire()) {
            TileGameState battle = this.battle;
            byte slot = this.selectedTarget.low;
            ProtocolPacket[] queued = battle.players3;
            // The players3 array is the lock, so storing, committing and the final send
            // happen as one step across all slots.
            synchronized (queued) {
                // A slot that is not ready keeps its earlier packet. Once stored, a packet stays
                // until the batch send below clears every slot.
                if (battle.readyFlags[slot]) {
                    battle.players3[slot] = packet;
                    Kind2 kind = packet.type;
                    // Run and forfeit (the commit kinds), and item ids 5576, 5001–5016 and
                    // 5492–5500, mark the turn as committed; other items leave the flag unchanged.
                    if (kind == Kind2.CODE_3 || kind == Kind2.CODE_13) {
                        battle.turnCommitted = true;
                    } else if (kind == Kind2.CODE_1) {
                        short itemId = packet.value;
                        if (itemId == 5576 || itemId >= 5001 && itemId <= 5016 || itemId >= 5492 && itemId <= 5500) {
                            battle.turnCommitted = true;
                        }
                    }
                    // Sending waits until findFreeSlot finds no free slot. With two slots, the
                    // first choice is stored and the second one sends both packets in slot order,
                    // after which every flag and stored packet is cleared.
                    if (battle.findFreeSlot() == null) {
                        for (int i = 0; i < battle.readyFlags.length; i++, i = (byte) i) {
                            ProtocolPacket pending = battle.players3[i];
                            if (pending != null) {
                                AppState.licenseState.connection.sendPacket(pending);
                            }
                            battle.readyFlags[i] = false;
                            battle.players3[i] = null;
                        }
                    }
                }
            }
            this.resetPanels();
        }
    }

    /**
     * With a font renderer, the message is wrapped to the panel's inner width. It is then split at
     * blank lines into pages, each queued as a TextPage. "[#a]Hi[#]" markup keeps only "Hi" for
     * display, and "{…}" tags are removed for the chat copy. Every page gets pageTask, unlike
     * showDialogText.
     */
    public final void showText(String message, String hexTextLabel, Runnable pageTask) {
        BattleText tw = this.battleText;
        MarkerInterface font = tw.renderer;
        for (String page : (font != null ? TextWrapUtils.wrapParagraphs(DateFormats.getCjkFontMode(), message, font, this.backgroundPanel.getInnerWidth(), 2) : message).split("\n\n")) {
            String plain = page.replaceAll("\\{[^\\}]+\\}", "");
            TextPage task = new TextPage(page.replaceAll("(?s)\\[#(.*?)\\](.*?)\\[#(.*?)\\]", "$2"), tw,
                    new Runnable[]{new BattleChatMessage(1, plain, hexTextLabel), pageTask});
            this.messageQueue.add(task);
        }
    }

    /**
     * Returns null for an index outside menuItems, including the -1 or overflow cases handleInput
     * can produce before it clamps.
     */
    public final Button3 getSelectedItem() {
        int index = this.selectedIndex;
        if (index >= 0) {
            Button3[] items = this.menuItems;
            if (index < items.length) {
                return items[index];
            }
        }
        return null;
    }

    /**
     * The right and action panels count as open only while a target is set. The top panel, ball
     * menu and bottom panel count on their own.
     */
    public final boolean isPanelOpen() {
        return this.topPanel.active
                || this.selectedTarget != null && (this.rightPanel.active || this.actionPanel.active)
                || this.ballMenu.active
                || this.bottomPanel.active;
    }

    public final void showDialog(String message, Runnable pageTask) {
        this.showDialogText(message, "", pageTask);
    }

    /**
     * Looks up the unit's panel by its team and position index.
     */
    public final BasePanel getSlot(BattleUnit unit) {
        return this.getSlot(unit.teamIndex, unit.positionIndex);
    }

    /**
     * FOUR shows the background at once; other types post task 5 to the game thread, so the change
     * lands later.
     */
    public final void showBackdrop() {
        AppState.initPlatform();
        // FOUR shows the background at once; other types post task 5 to the game thread, so the
        // change lands later.
        if (this.battle.type == TileKind.FOUR) {
            this.backgroundPanel.setActive(true);
            return;
        }
        ServiceRegistry2.soundPool.post(new UiActionTask2(this, 5));
    }

    public boolean isInteractive() {
        return true;
    }

    /**
     * The field is cleared before release and removal, so addOverlay can then store a new overlay.
     */
    public final void closeOverlay() {
        Widget current = this.overlay;
        if (current != null) {
            this.overlay = null;
            current.release();
            this.removeChild(current);
        }
    }

    /**
     * True only when the battle is not active, the rules are ROTATION, and the player's slot 0 or
     * slot 2 holds a unit.
     */
    public final boolean canRockOrBait() {
        TileGameState battle = this.battle;
        boolean battleActive = battle.active;
        boolean result = false;
        if (!battleActive) {
            if (battle.rules == ElementType.ROTATION) {
                BattleUnit[] own = battle.tiles[battle.getPlayerIndex()];
                if (own[2] != null || own[0] != null) {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Idle means an empty queue and a current event that is null or active. checkFrozenRender runs
     * first, so asking can also drop an expired event.
     */
    public final boolean canAct() {
        this.checkFrozenRender();
        if (this.messageQueue.isEmpty()) {
            SessionTimer2 current = this.currentEvent;
            if (current == null || current.isActive()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void layout() {
        AppState.initPlatform();
        TileGameState battle = this.battle;
        int panelWidth;
        int panelHeight;
        int panelX;
        int bottom;
        int panelY;
        // Types other than FOUR use the whole viewport with a 160-pixel panel at the origin. FOUR
        // uses a centred panel 115 pixels tall, placed from the updated cache sizes.
        if (battle.type != TileKind.FOUR) {
            Viewport viewport = AppState.gameLoop.viewport;
            panelWidth = (int) viewport.viewWidth;
            bottom = (int) viewport.viewHeight;
            panelHeight = 160;
            panelY = 0;
            panelX = 0;
        } else {
            CompatHelper2.updateCacheSizes(DateFormats.battleSize);
            panelWidth = CompatHelper2.pageCacheBytes;
            int smallBytes = CompatHelper2.smallCacheBytes;
            Config6 loop = AppState.gameLoop;
            // Centres the panel horizontally: a view width of 1280 and a panel of 1000 give x 140.
            panelX = ((int) loop.viewport.viewWidth - panelWidth) / 2;
            // The top offset scales with pixelScale: 1.5 gives ceil(75.0) = 75.
            panelY = (int) Math.ceil(loop.pixelScale * 50.0f);
            bottom = smallBytes + panelY;
            panelHeight = 115;
        }
        // Each ticker is 325x32. The opponent's sits against the right edge at panelY + 200; the
        // player's sits at the left edge, 260 above bottom.
        for (int side = 0; side < this.sideBoards.length; side++, side = (byte) side) {
            AppState.initPlatform();
            MessageTicker[] huds = this.teamHuds;
            huds[side].setSize2(325, 32);
            if (side == battle.getOtherPlayerIndex()) {
                AppState.initPlatform();
                Widget hud = huds[side];
                hud.setPosition(panelX + panelWidth - hud.width, panelY + 200);
            } else {
                Widget hud = huds[side];
                AppState.initPlatform();
                hud.setPosition(panelX, bottom - 260);
            }
        }
        AppState.initPlatform();
        Background background = this.backgroundPanel;
        TableWidget2 top = this.topPanel;
        TileKind type = battle.type;
        if (type == TileKind.FOUR) {
            background.setSize2(panelWidth, panelHeight);
            int panelTop = bottom - panelHeight;
            background.setPosition(panelX, panelTop);
            top.setSize2(panelWidth, panelHeight);
            top.setPosition(panelX, panelTop);
            TableWidget2 right = this.rightPanel;
            right.setSize2(panelWidth, panelHeight);
            right.setPosition(panelX, panelTop);
            int menuHeight;
            if (GuiFontSettings.bigCJKFontSizes()) {
                menuHeight = 265;
            } else {
                menuHeight = 250;
            }
            this.ballMenu.setSize2(panelWidth, menuHeight);
            this.ballMenu.setPosition(panelX, bottom - menuHeight);
            TableWidget2 lower = this.bottomPanel;
            lower.setSize2(panelWidth, panelHeight);
            lower.setPosition(panelX, panelTop);
            // The optional overlay table follows the same rectangle as the other FOUR panels.
            TableWidget2 extra = this.overlayTable;
            if (extra != null) {
                extra.setSize2(panelWidth, panelHeight);
                this.overlayTable.setPosition(panelX, panelTop);
            }
        } else {
            Viewport viewport = AppState.gameLoop.viewport;
            background.setSize2((int) viewport.viewWidth, (int) viewport.viewHeight);
            background.pack();
            background.setPosition(0, 0);
            Viewport size = AppState.gameLoop.viewport;
            top.resize((int) size.viewWidth, (int) size.viewHeight);
            top.setPosition(0, 0);
            for (Slot5 button : this.moveButtons) {
                button.pack();
            }
        }
        AppState.initPlatform();
        Widget sheet = this.sheetButton;
        BattleText text = this.battleText;
        if (type != TileKind.FOUR) {
            int insetLeft;
            int insetRight;
            if (DateFormats.mobileNotch) {
                ScreenInfo insets = ServiceRegistry2.networkClient;
                insetLeft = insets.safeInsetLeft;
                insetRight = insets.safeInsetRight;
            } else {
                insetRight = 0;
                insetLeft = 0;
            }
            // On devices with a notch, the safe insets widen the text box and its left padding,
            // and the box is moved left by the left inset.
            text.setPadding(17, insetLeft + 17, 7, insetRight + 7);
            text.setSize2(panelWidth + insetLeft + insetRight, panelHeight);
            text.placeAt(Alignment2.BOTTOMLEFT, -insetLeft, 0);
            java.util.Iterator<Widget> children = background.children.iterator();
            while (children.hasNext()) {
                ((Widget) children.next()).pack();
            }
            // Fight sits bottom-left, raised above switch less 25 pixels; switch sits to its
            // right, overlapping it by 25; shift follows right after switch.
            this.fightButton.setAnchor(Alignment2.BOTTOMLEFT, 0, -this.switchButton.height + 25);
            this.switchButton.setAnchor(Alignment2.BOTTOMLEFT, this.fightButton.width - 25, 0);
            this.shiftButton.setPosition(this.switchButton.x + this.switchButton.width, this.switchButton.y);
            int offset;
            // Run, bag, sheet and win are chained leftward from the bottom-right corner, each
            // offset reduced by the previous width. With run 100 wide and bag 120 wide, run is at
            // 0, bag at -100 and sheet at -220. reserveCorner shifts the whole chain left by one
            // run width.
            if (DateFormats.reserveCorner) {
                offset = -this.runButton.width;
            } else {
                offset = 0;
            }
            this.runButton.setAnchor(Alignment2.BOTTOMRIGHT, offset, 0);
            offset -= this.runButton.width;
            this.bagButton.setAnchor(Alignment2.BOTTOMRIGHT, offset, 0);
            offset -= this.bagButton.width;
            sheet.setAnchor(Alignment2.BOTTOMRIGHT, offset, 0);
            offset -= sheet.width;
            Widget win = this.winButton;
            if (win != null) {
                win.setAnchor(Alignment2.BOTTOMRIGHT, offset, 0);
                this.winButton.setFixedSize(250, 75);
            }
        } else {
            text.setAlignment(Alignment2.TOPLEFT);
            text.setPosition(background.x, background.y);
            this.fightButton.setSize(209, 52);
            this.switchButton.setSize(209, 52);
            this.bagButton.setSize(209, 52);
            this.runButton.setSize(209, 52);
            sheet.setSize(209, 52);
            Widget win = this.winButton;
            if (win != null) {
                win.setFixedSize(180, 52);
            }
            for (BattleButton button : this.partyButtons) {
                button.setSize(200, 48);
            }
        }
        // Target buttons get 200x48 in both geometries. The loop runs zero times while allButtons
        // is EMPTY_BUTTONS.
        for (BattleButton button : this.allButtons) {
            button.setSize(200, 48);
        }
        Widget returnBtn = this.returnButton;
        returnBtn.pack();
        AppState.initPlatform();
        Widget rotate = this.rotateButton;
        rotate.pack();
        AppState.initPlatform();
        Widget infoSheet = this.infoSheetButton;
        infoSheet.pack();
        AppState.initPlatform();
        if (type != TileKind.FOUR) {
            boolean battleActive = battle.active;
            if (0 == 0) {
                // The return button is placed by what else shows: rotate and info sheet flank it
                // when both apply, and one of them sits opposite it when only one applies. With a
                // target, an action slot and no open panel, it moves above the catch bar or beside
                // the switch button; otherwise it is centred at the bottom.
                if (rotate.active && battle.hasMatchingPlayer()) {
                    infoSheet.placeAt(Alignment2.BOTTOM, -128, -5);
                    returnBtn.placeAt(Alignment2.BOTTOM, 0, 0);
                    rotate.placeAt(Alignment2.BOTTOM, 128, -5);
                } else if (rotate.active) {
                    returnBtn.placeAt(Alignment2.BOTTOM, -70, 0);
                    rotate.placeAt(Alignment2.BOTTOM, 70, -5);
                } else if (battle.hasMatchingPlayer()) {
                    returnBtn.placeAt(Alignment2.BOTTOM, -70, 0);
                    infoSheet.placeAt(Alignment2.BOTTOM, 70, -5);
                } else if (this.selectedTarget != null && battle.getActionSlot() >= 0 && !this.isPanelOpen()) {
                    if (battle.isInteractive()) {
                        returnBtn.placeAt(Alignment2.BOTTOM, 0, -this.catchBar.height - 7);
                    } else {
                        Widget switchBtn = this.switchButton;
                        returnBtn.setPosition(switchBtn.x + switchBtn.width + 4, switchBtn.y - 5);
                    }
                } else {
                    returnBtn.alignTo(Alignment2.BOTTOM);
                }
            } else {
                returnBtn.setPosition(top.getX() - returnBtn.width, top.getY() - returnBtn.height);
            }
        } else {
            returnBtn.setPosition(top.getX() - returnBtn.width, top.getY() - returnBtn.height);
        }
        // Header band: a 40-pixel frame at the panel's top, the turn clock right-aligned 4 pixels
        // inside the right edge, and the title centred at panelY + 20.
        this.frameBox.setPosition(panelX, panelY);
        this.frameBox.setSize2(panelWidth, 40);
        Widget turn = this.turnLabel;
        int rightEdge = panelX + panelWidth;
        turn.setPosition(rightEdge - 4, panelY + 90);
        TextLabel3 title = this.titleLabel;
        title.setAlignment(Alignment2.CENTER);
        int labelY = panelY + 20;
        title.setPosition(panelWidth / 2 + panelX, labelY);
        ProgressBar[] bars = this.timeBars;
        AppState.initPlatform();
        int barY = panelY + 6;
        bars[0].setPosition(panelX + 5, barY);
        int leftBarEnd = bars[0].x + bars[0].width;
        TextLabel3[] labels = this.nameLabels;
        labels[0].setAlignment(Alignment2.CENTER);
        // Each name label is centred midway between its time bar and the title. A bar end at 205
        // and a title at 640 give 845 / 2 = 422 with integer division.
        labels[0].setPosition((leftBarEnd + title.x) / 2, labelY);
        TextLabel3 leftLabel = labels[0];
        // The player's sprite sits 50 pixels plus half a line height left of its name; the
        // opponent's sits 20 pixels plus half a line height to the right of its name.
        int leftIconX = leftLabel.x - leftLabel.getLineHeightPx() / 2 - 50;
        int leftLabelY = labels[0].y;
        AppState.initPlatform();
        this.spriteBoxes[0].setPosition(leftIconX, leftLabelY - 22);
        int rightBarX = bars[1].x;
        labels[1].setAlignment(Alignment2.CENTER);
        labels[1].setPosition((rightBarX + title.x) / 2, labelY);
        TextLabel3 rightLabel = labels[1];
        int rightIconX = rightLabel.getLineHeightPx() / 2 + rightLabel.x + 20;
        int rightLabelY = labels[1].y;
        AppState.initPlatform();
        this.spriteBoxes[1].setPosition(rightIconX, rightLabelY - 22);
        AppState.initPlatform();
        // The right bar starts 205 from the right edge, matching the left bar's 5-pixel margin for
        // the 200-pixel width set in the constructor.
        bars[1].setPosition(rightEdge - 205, barY);
        Widget menu = this.menuButton;
        menu.pack();
        menu.setSize(128, 24);
        menu.setPosition(top.getX() - menu.width, top.getY() - menu.height);
        AppState.initPlatform();
        this.commandBar.setAnchor(Alignment2.TOP, 0, 0);
        // The info box is shifted 20 pixels right and placed 220 above bottom in an active battle,
        // or 260 above bottom otherwise.
        if (this.infoBox != null) {
            AppState.initPlatform();
            int boxY;
            if (battle.active) {
                panelX += 20;
                boxY = bottom - 220;
            } else {
                panelX += 20;
                boxY = bottom - 260;
            }
            this.infoBox.setPosition(panelX, boxY);
        }
        this.catchBar.pack();
        AppState.initPlatform();
        this.catchBar.placeAt(Alignment2.BOTTOM, 0, -10);
        if (this.game.hud != null) {
            AppState.initPlatform();
        }
    }

    /**
     * Opens the party panel as an overlay. One button is filled per party slot of the player's
     * state at the current turn. Slots beyond the party get a null monster, and the
     * infoSheetButton is added as an extra item when the player matches.
     */
    public final void setMenuVisibleRefresh(boolean isOpponent) {
        this.battleText.setText(Integer.MAX_VALUE, "");
        this.hideBackdrop();
        this.infoMode = isOpponent;
        TileGameState battle = this.battle;
        SlotRegistry currentList;
        // An owned battle uses its owner's window, falling back to the primary window when none is
        // found.
        if (battle.hasOwner()) {
            currentList = AppState.licenseState.getWindow(battle.owner);
            if (currentList == null) {
                currentList = AppState.licenseState.primaryWindow;
            }
        } else {
            currentList = AppState.licenseState.primaryWindow;
        }
        if (currentList != null) {
            Module state = battle.getPlayerState(battle.getPlayerIndex());
            Session3[] slots = state.getSlotArray(state.getSlotAt(battle.turnIndex));
            for (byte i = 0; i < this.partyButtons.length; i = (byte) (i + 1)) {
                PokemonInstance member = null;
                if (i >= slots.length) {
                    this.partyButtons[i].setMonster(null);
                } else {
                    Session3 slot = slots[i];
                    if (slot.isActive()) {
                        member = currentList.get(slot.getResult());
                    }
                    this.partyButtons[i].setMonster(member);
                    this.partyButtons[i].setMonsterIcon((byte) -1);
                    this.partyButtons[i].setActive(true);
                    AppState.initPlatform();
                    // Outside info mode, a button is enabled when the slot resolves to a member.
                    // In info mode, a null member leaves the button's enabled state as it was.
                    if (!this.infoMode) {
                        this.partyButtons[i].setEnabled(member != null);
                    } else if (member != null) {
                        // Unavailable means no HP left, or the member's trainer key already names
                        // a unit on the field.
                        boolean unavailable = member.stats.hpLeft <= 0 || battle.findTileByKey(member.stats.currentTrainer) != null;
                        this.partyButtons[i].setEnabled(!unavailable);
                    }
                }
            }
        }
        AppState.initPlatform();
        this.closeOverlay();
        Widget panel = this.rightPanel;
        this.addOverlay(panel);
        panel.setActive(true);
        AppState.initPlatform();
        Button3[] buttons = this.partyButtons;
        if (battle.hasMatchingPlayer()) {
            Button3[] extra = {this.infoSheetButton};
            Button3[] combined = Arrays.copyOf(buttons, buttons.length + 1, Button3[].class);
            System.arraycopy(buttons, 0, combined, 0, buttons.length);
            System.arraycopy(extra, 0, combined, buttons.length, 1);
            buttons = combined;
        }
        // Three columns, so handleInput moves through the party in rows of three.
        this.setMenuItems(buttons, 3);
    }

    /**
     * Run becomes a forfeit request against player opponents (a multiplayer battle), or in ELEVEN
     * and FOURTEEN battles, except during phase A.
     */
    public final void updateRunButton() {
        if (this.runButton == null) {
            this.runButton = new Slot5("", "");
        }
        this.runButton.state.value = null;
        TileGameState battle = this.battle;
        Module enemy = battle.getPlayerState(battle.getOtherPlayerIndex());
        boolean requestForfeit;
        check: {
            // A single-player battle of a type other than ELEVEN or FOURTEEN gets a plain run
            // right away. Every other case asks for a forfeit unless the battle is in phase A, and
            // the resulting flag is passed to the ActionRunner listener.
            if (!battle.multiplayer) {
                TileKind type = battle.type;
                if (type != TileKind.ELEVEN && type != TileKind.FOURTEEN) {
                    requestForfeit = false;
                    break check;
                }
            }
            requestForfeit = !battle.isPhaseA();
        }
        Slot5 button = this.runButton;
        if (requestForfeit) {
            button.setText2(Strings2.get(5116));
        } else {
            button.setText2(Strings2.get(5106));
        }
        AppState.initPlatform();
        this.runButton.setHint("");
        this.runButton.setStyleClass("battle-run");
        this.runButton.addListener(new ActionRunner(1, this, requestForfeit));
    }

    @Override
    public final void onInput(Event3 evt) {
        AppState.initPlatform();
    }

    /**
     * Direct array access: side and pos must be valid indexes of sideBoards and of that board's
     * balls.
     */
    public final BasePanel getSlot(byte side, byte pos) {
        return this.sideBoards[side].balls[pos];
    }

    /** The panel of the unit at side and pos, as getSlot, under the name most callers use. */
    public final BasePanel getSlotAt(byte side, byte pos) {
        return this.getSlot(side, pos);
    }

    /**
     * Each call builds a new, independent button wired to action 4, so each sheet field holds its
     * own instance.
     */
    public final Slot5 createSheetButton() {
        AppState.initPlatform();
        AppState.initPlatform();
        Slot5 button = new Slot5("", "");
        button.setStyleClass("battle-sheet");
        button.addListener(new UiActionTask2(this, 4));
        return button;
    }

    /**
     * Pages are split and stripped like in showText but queued as TaskAction without any callback.
     * Each non-empty page's tag-free text goes to the battle channel when it is queued, not when
     * it is shown.
     */
    public final void showBattleText(String text) {
        BattleText tw = this.battleText;
        MarkerInterface font = tw.renderer;
        for (String page : (font != null ? TextWrapUtils.wrapParagraphs(DateFormats.getCjkFontMode(), text, font, this.backgroundPanel.getInnerWidth(), 2) : text).split("\n\n")) {
            TaskAction action = new TaskAction(page.replaceAll("(?s)\\[#(.*?)\\](.*?)\\[#(.*?)\\]", "$2"), tw);
            this.messageQueue.add(action);
            if (!page.isEmpty()) {
                String plain = page.replaceAll("\\{[^\\}]+\\}", "");
                AppState.licenseState.sendChannelMessage(MessageType.BATTLE, plain);
            }
        }
    }

    /**
     * Only type ONE shows the ball count on the ball button, truncated to int.
     */
    public final void updateBallCount() {
        if (this.battle.type == TileKind.ONE) {
            AppState.initPlatform();
            // The character's speed value is truncated, so 12.7 shows as "12x".
            this.fightButton.setText2((int) AppState.licenseState.character.speed + "x " + Strings2.get(5108));
            this.fightButton.setHint(Strings2.format(5109, "" + (int) AppState.licenseState.character.speed));
        }
    }

    /**
     * Wraps the widget in a full-screen container and stores it as the single overlay, so callers
     * run closeOverlay first. The return, info sheet and rotate buttons are then removed and
     * re-added, which moves them after the overlay in the child list.
     */
    public final void addOverlay(Widget widget) {
        MessageBox overlay = new MessageBox();
        overlay.setStyleClass("fullscreen-container");
        overlay.innerLayer = widget;
        overlay.addChild(widget);
        this.overlay = overlay;
        this.addChild(overlay);
        TextButton returnBtn = this.returnButton;
        this.removeChild(returnBtn);
        this.addChild(returnBtn);
        Slot5 infoSheet = this.infoSheetButton;
        this.removeChild(infoSheet);
        this.addChild(infoSheet);
        Slot5 rotate = this.rotateButton;
        this.removeChild(rotate);
        this.addChild(rotate);
    }

    /**
     * Refreshes every ball on every side from the host's tiles. An empty slot hides its ball; a
     * filled one gets the unit, with allowTarget passed through.
     */
    public synchronized void updateSlots(boolean allowTarget) {
        for (GameListener board : this.sideBoards) {
            for (int slot = 0; slot < board.balls.length; slot++, slot = (byte) slot) {
                BattleUnit tile = board.host.getTile(board.side, (byte) slot);
                if (tile != null) {
                    board.balls[slot].setItem(tile, allowTarget, (short) -1);
                } else {
                    board.balls[slot].setActive(false);
                }
            }
        }
    }

    public final void showNotice(String text) {
        this.showDialogText(text, "", null);
    }

    /**
     * The damage scene queues behind earlier messages, so the damage shows after the text that
     * comes before it.
     */
    public final void queueDamage(BattleUnit target, float damage) {
        TransitionOp fade = new TransitionOp(new DelayScene(target, damage, null));
        this.messageQueue.add(fade);
    }

    @Override
    public final void invalidateTree() {
        super.invalidateTree();
        GameListener[] boards = this.sideBoards;
        int length = boards.length;
        for (int i = 0; i < length; i++) {
            TableWidget2 board = boards[i];
            if (board != null) {
                board.invalidateTree();
            }
        }
    }

    public final synchronized void initSlots() {
        for (GameListener board : this.sideBoards) {
            board.rebuildLayout();
        }
    }

    /**
     * Keeps the current selection rule: no search for a selectable item, and arrow navigation
     * enabled through wrapAround.
     */
    public final void setMenuItems(Button3[] items, int columns) {
        this.showMenu(items, columns, false, true);
    }

    /**
     * CONCEALED rules force the side hidden. Showing also turns on that side's name, sprite and
     * timer bar, the title, and, for the enemy, the turn clock. Hiding only hides the board and
     * leaves those labels as they were.
     */
    public void setActiveSide(boolean enemy, boolean shown) {
        TileGameState battle = this.battle;
        if (battle.rules == ElementType.CONCEALED) {
            shown = false;
        }
        byte side = enemy ? battle.getOtherPlayerIndex() : battle.getPlayerIndex();
        this.sideBoards[side].updateVisibility(shown);
        if (shown) {
            if (enemy) {
                this.turnLabel.setActive(true);
            }
            this.nameLabels[enemy ? 1 : 0].setActive(true);
            this.spriteBoxes[enemy ? 1 : 0].setActive(true);
            this.timeBars[enemy ? 1 : 0].setActive(true);
            this.titleLabel.setActive(true);
        }
    }

    /**
     * Like showText, except only the last page carries pageTask, and each page's chat entry (kind
     * 0) is appended to the task's extra list instead of being passed as a runnable.
     */
    public final void showDialogText(String message, String hexTextLabel, Runnable pageTask) {
        BattleText tw = this.battleText;
        MarkerInterface font = tw.renderer;
        String[] pages = (font != null ? TextWrapUtils.wrapParagraphs(DateFormats.getCjkFontMode(), message, font, this.backgroundPanel.getInnerWidth(), 2) : message).split("\n\n");
        for (int i = 0; i < pages.length; i++) {
            String page = pages[i];
            String plain = page.replaceAll("\\{[^\\}]+\\}", "");
            // Only the last page carries the completion callback
            Runnable onEnd = i == pages.length - 1 ? pageTask : null;
            ChessMoveTask task = new ChessMoveTask(page.replaceAll("(?s)\\[#(.*?)\\](.*?)\\[#(.*?)\\]", "$2"), tw, onEnd);
            BattleChatMessage chat = new BattleChatMessage(0, plain, hexTextLabel);
            ((List) task.extra).add(chat);
            this.messageQueue.add(task);
        }
    }

    /**
     * Does nothing while events are queued or playing. A non-interactive battle shows notice 5004;
     * a selected player with a level below 1 shows notice 5128. Otherwise the ball menu opens as
     * the overlay and the backdrop hides.
     */
    public final void openBallPicker() {
        if (!this.canAct()) {
            return;
        }
        Config6 state = AppState.gameLoop;
        if (state != null) {
            ScreenBase current = state.screen;
            if (current != null) {
                current.onHide();
            }
        }
        TileGameState battle = this.battle;
        if (!battle.isInteractive()) {
            this.showNotice(Strings2.get(5004));
            return;
        }
        if (battle.selectedIndex >= 0 && battle.getCurrentPlayerState().level < 1) {
            this.showNotice(Strings2.get(5128));
            return;
        }
        AppState.initPlatform();
        this.closeOverlay();
        this.addOverlay(this.ballMenu);
        this.hideBackdrop();
        this.ballMenu.setActive(true);
    }

    public final void buildOpponentPartyMenu() {
        TileGameState battle = this.battle;
        // Target buttons are built only when either side has more than one unit and the type is
        // not FOUR. Every other case ends with allButtons set to EMPTY_BUTTONS.
        if (battle.getTileCount(battle.getPlayerIndex()) > 1 || battle.getTileCount(battle.getOtherPlayerIndex()) > 1) {
            if (battle.type != TileKind.FOUR) {
                int row = 0;
                int totalSlots = 0;
                for (int side = 0; side < (byte) battle.tiles.length; side++, side = (byte) side) {
                    totalSlots += battle.getTileCount((byte) side);
                }
                this.allButtons = new BattleButton[totalSlots];
                int index = 0;
                // Buttons are created opponent first, then the player, one per unit slot. Each one
                // carries its side and slot as a NibblePair and sends an ActionTask24 with that
                // aim.
                for (int team = 0; team < 2; team++) {
                    byte opponent;
                    if (team == 0) {
                        opponent = battle.getOtherPlayerIndex();
                    } else {
                        opponent = battle.getPlayerIndex();
                    }
                    int slot = 0;
                    while (slot < battle.getTileCount(opponent)) {
                        int next = index + 1;
                        // The index is checked against the array length, so a tile count that
                        // grows after sizing adds no buttons beyond the array.
                        if (index < this.allButtons.length) {
                            NibblePair aim = NibblePair.of(opponent, (byte) slot);
                            BattleButton[] buttons = this.allButtons;
                            String name = "NAME " + index;
                            AppState.initPlatform();
                            AppState.initPlatform();
                            buttons[index] = new UiActionTask2Button(this, name, index, aim);
                            this.allButtons[index].setStyleClass("battle-button");
                            this.allButtons[index].setAlignment(Alignment2.RIGHT);
                            this.allButtons[index].addListener(new ActionTask24(this, aim, 0));
                        }
                        slot++;
                        slot = (byte) slot;
                        index = next;
                    }
                }
                TableWidget2 panel = this.bottomPanel;
                panel.model.clear();
                AppState.initPlatform();
                TableWidget2 root = new TableWidget2();
                this.orderedButtons = new BattleButton[this.allButtons.length];
                FlexLayout model = root.model;
                // GRID rules take two rows of three through buttonOrder. Other rules build one row
                // per side, from the highest side index down, each row taking the next count
                // buttons in creation order. Two sides of two units give buttons 0–1 on row one
                // and 2–3 on row two.
                if (battle.rules == ElementType.GRID) {
                    int position = 0;
                    for (; row < 2; row++) {
                        TableWidget2 line = new TableWidget2();
                        int k;
                        int start = k = row * 3;
                        for (; k < start + 3; k++) {
                            BattleButton button = this.allButtons[buttonOrder[k]];
                            this.orderedButtons[position] = button;
                            line.addItem(button);
                            position++;
                        }
                        model.add(line).uniformCell();
                        root.newRow();
                    }
                } else {
                    int side = (byte) battle.tiles.length - 1;
                    int base = 0;
                    while (side >= 0) {
                        byte count = battle.getTileCount((byte) side);
                        TableWidget2 line = new TableWidget2();
                        int position = base;
                        for (int k = 0; k < count; k++) {
                            BattleButton button = this.allButtons[base + k];
                            this.orderedButtons[position] = button;
                            line.addItem(button);
                            position++;
                        }
                        model.add(line).uniformCell();
                        root.newRow();
                        side--;
                        base = position;
                    }
                }
                model.setSpacing(5.0f);
                panel.addItem(root);
                return;
            }
        }
        this.allButtons = EMPTY_BUTTONS;
    }

    @Override
    public final void hideBackdrop() {
        AppState.initPlatform();
        // Mirrors showBackdrop: FOUR hides the background at once, other types post task 6 to the
        // game thread.
        if (this.battle.type == TileKind.FOUR) {
            this.backgroundPanel.setActive(false);
            return;
        }
        ServiceRegistry2.soundPool.post(new UiActionTask2(this, 6));
    }

    /** Shows a dialog of the battle (the opponent's party, a confirmation) on top of the screen. */
    public final void showDialog(TeamPreview dialog) {
        this.addChild(dialog);
    }

    /** Takes a dialog shown by showDialog off the screen. */
    public final void hideDialog(TeamPreview dialog) {
        this.removeChild(dialog);
    }

    /**
     * Removes, disposes and clears the confirmation dialog. With none shown, it does nothing.
     */
    public final void closeDialog() {
        TeamPreview dialog = this.confirmDialog;
        if (dialog != null) {
            this.removeChild(dialog);
            this.confirmDialog.dispose();
            this.confirmDialog = null;
        }
    }

    /**
     * Clears the target first, then hides every action panel, the rotate and sheet buttons and the
     * catch bar, closes the overlay and hides the menu. draw's next idle frame can then aim at a
     * free slot again.
     */
    public final void resetPanels() {
        this.setTarget(null);
        this.showBackdrop();
        this.topPanel.setActive(false);
        this.rightPanel.setActive(false);
        this.actionPanel.setActive(false);
        this.ballMenu.setActive(false);
        this.bottomPanel.setActive(false);
        this.rotateButton.setActive(false);
        this.sheetButton.setActive(false);
        this.catchBar.setActive(false);
        this.closeOverlay();
        this.setMenuVisible(false);
    }

    /**
     * Only one banner exists at a time: enabling while one is shown does nothing, and disabling
     * without one does nothing.
     */
    public final void setMatchupBanner(boolean enable, BattleUnit self, BattleUnit other) {
        if (enable) {
            if (this.matchupBanner != null) {
                return;
            }
            this.addChild(this.matchupBanner = new JudgeScreen(self.getName(), other.getName()));
        } else {
            JudgeScreen banner = this.matchupBanner;
            if (banner != null) {
                this.removeChild(banner);
                this.matchupBanner = null;
            }
        }
    }

    /**
     * Redraws the previously aimed ball at its plain heightOffset, which removes the bob draw
     * added, before storing the new target in both fields and emptying pendingTexts.
     */
    public final void setTarget(NibblePair target) {
        NibblePair last = this.lastTarget;
        if (last != null) {
            BasePanel ball = this.sideBoards[last.high].balls[last.low];
            ball.setPose(true, ball.index, ball.heightOffset, ball.glow, ball.zoom);
        }
        this.selectedTarget = target;
        this.lastTarget = target;
        this.pendingTexts.clear();
    }

    /**
     * Hides the current screen and then needs switchCooldown to fire. With a target, it submits a
     * CODE_2 choice. Without one, it needs actionCooldown too, and sends according to the current
     * event: a CODE_2 packet for ScreenState2 or a ByteCommand for SettingsToggleItem.
     */
    public final void onConfirm() {
        Config6 state = AppState.gameLoop;
        if (state != null) {
            ScreenBase current = state.screen;
            if (current != null) {
                current.onHide();
            }
        }
        if (!this.switchCooldown.tryFire()) {
            return;
        }
        NibblePair target = this.selectedTarget;
        if (target != null) {
            this.submitAction(new ProtocolPacket(target, Kind2.CODE_2, (short) this.pendingChoice));
            return;
        }
        if (!this.actionCooldown.tryFire()) {
            return;
        }
        SessionTimer2 current = this.currentEvent;
        if (current instanceof ScreenState2) {
            AppState.licenseState.connection.sendPacket(new ProtocolPacket(((ScreenState2) current).screen, Kind2.CODE_2, (short) this.pendingChoice));
        }
        if (current instanceof SettingsToggleItem) {
            AppState.licenseState.connection.sendPacket(new ByteCommand(this.pendingActor, this.pendingChoice));
        }
    }

    @Override
    public boolean handleInput(KeyEvent2 evt) {
        if (!AppState.gameLoop.inputEnabled) {
            return super.handleInput(evt);
        }
        // Debug shortcut (license level 3, debugShortcuts on, key 141 pressed): empties the event
        // queue and drops the current event, so the screen counts as idle again.
        if (AppState.hasLicenseLevel(3) && ConfigLoader.debugShortcuts && ConversionUtils.isFlagEnabled(evt.type)
                && evt.keyCode == 141 && evt.isPressed()) {
            this.messageQueue.clear();
            this.currentEvent = null;
            return true;
        }
        MainHud mainHud = MainHud.instance;
        // Input is handled here only while neither HUD dialog is open. With one open, the event is
        // consumed at the end without action.
        if (mainHud.dialogA == null && mainHud.dialogB == null) {
            int code = evt.keyCode;
            if (ConversionUtils.isDisplayCode(code) && code == 1) {
                return true;
            }
            skipText: {
                // A pressed confirm or cancel, or display code 3 with a click count of 0,
                // fast-forwards text: while the encoderDefault handler is current, the first such
                // press sets pendingRefresh and is consumed.
                if (!ConversionUtils.isFlagEnabled(code) || !evt.isPressed()
                        || !DateFormats.matchesInput(evt.keyCode, ActionTypes.CONFIRM) && !DateFormats.matchesInput(evt.keyCode, ActionTypes.CANCEL)) {
                    int code2 = evt.keyCode;
                    if (!ConversionUtils.isDisplayCode(code2) || evt.clickCount != 0 || code2 != 3) {
                        break skipText;
                    }
                }
                SessionTimer2 current = this.currentEvent;
                if (current != null && current.getHandler() == AppHelper.encoderDefault) {
                    BattleText text = this.battleText;
                    if (!text.pendingRefresh) {
                        text.pendingRefresh = true;
                        return true;
                    }
                }
            }
            ScreenBase screen = AppState.gameLoop.screen;
            // Outside a blocking screen phase, and while a non-choice event plays, input goes to
            // the base widget.
            if (screen != null && !screen.phase.isBlocking) {
                return super.handleInput(evt);
            }
            SessionTimer2 current = this.currentEvent;
            if (current != null && !(current instanceof ScreenState2) && !(current instanceof SettingsToggleItem)) {
                return super.handleInput(evt);
            }
            App game = this.game;
            MainHud hud = game.hud;
            int index = 0;
            if (hud != null && !hud.chatPanel.isInputFocused() && ConversionUtils.isFlagEnabled(evt.type) && evt.isPressed()) {
                HotkeyBar bar = this.catchBar;
                // An active catch bar that handles the key takes it before any menu navigation.
                if (bar.active && bar.handleInput(evt)) {
                    return true;
                }
                int keyCode = evt.keyCode;
                if (DateFormats.matchesInput(keyCode, ActionTypes.RIGHT) || DateFormats.matchesInput(evt.keyCode, ActionTypes.LEFT)
                        || DateFormats.matchesInput(evt.keyCode, ActionTypes.DOWN) || DateFormats.matchesInput(evt.keyCode, ActionTypes.UP)) {
                    BattlePanel menu = this.ballMenu;
                    if (menu.active) {
                        menu.handleMenuInput(evt);
                        return true;
                    }
                    int selected = this.selectedIndex;
                    if (this.columns > 0 && this.wrapAround) {
                        if (!DateFormats.matchesInput(evt.keyCode, ActionTypes.RIGHT)) {
                            if (DateFormats.matchesInput(evt.keyCode, ActionTypes.LEFT)) {
                                // LEFT moves back one entry unless the selection starts a row:
                                // with 3 columns and selection 3, (3 + 1) % 3 is 1, so it stays.
                                if ((selected + 1) % this.columns != 1) {
                                    selected--;
                                }
                            } else if (!DateFormats.matchesInput(evt.keyCode, ActionTypes.UP)) {
                                if (DateFormats.matchesInput(evt.keyCode, ActionTypes.DOWN)) {
                                    int cols = this.columns;
                                    Button3[] items = this.menuItems;
                                    // DOWN moves one step in a single-row menu. Otherwise it moves
                                    // a full row down, or to the last entry when the row below is
                                    // partial: with 7 items, 3 columns and selection 5, 8 is past
                                    // the end and 7 % 3 is not 0, so it goes to 6.
                                    if (cols == items.length) {
                                        selected++;
                                    } else {
                                        int below = selected + cols;
                                        if (below >= items.length) {
                                            if (items.length % cols != 0 && below >= items.length) {
                                                selected = items.length - 1;
                                            }
                                        } else {
                                            selected = below;
                                        }
                                    }
                                }
                            } else {
                                // UP moves back one step in a single-row menu. Otherwise it moves
                                // up a row when that row exists.
                                int cols = this.columns;
                                if (cols != this.menuItems.length) {
                                    int above = selected - cols;
                                    if (above >= 0) {
                                        selected = above;
                                    }
                                } else {
                                    selected--;
                                }
                            }
                        } else {
                            // RIGHT stays put at the end of a row. Stepping onto the array length
                            // wraps back one row: with 5 items, 3 columns and selection 4, next is
                            // 5, 5 % 3 is 2, and 5 equals the length, so the selection becomes 2.
                            int next = selected + 1;
                            int cols = this.columns;
                            if (next % cols != 0) {
                                if (next == this.menuItems.length) {
                                    selected = next - cols;
                                } else {
                                    selected = next;
                                }
                            }
                        }
                    }
                    // A negative result keeps index 0, and an index past the end is clamped to the
                    // last entry.
                    if (selected >= 0) {
                        index = selected;
                    }
                    Button3[] items = this.menuItems;
                    if (index >= items.length) {
                        index = items.length - 1;
                    }
                    if (items.length < 1) {
                        return true;
                    }
                    // Skip hidden entries in the direction of travel
                    while (true) {
                        Button3[] list = this.menuItems;
                        if (list[index].active) {
                            break;
                        }
                        // The walk over hidden entries goes down when the old selection was
                        // higher, and up otherwise. Running off either end returns with the
                        // selection unchanged.
                        int previous = this.selectedIndex;
                        if (previous > index) {
                            index--;
                        } else if (previous <= index) {
                            index++;
                        }
                        if (index >= list.length || index < 0) {
                            return true;
                        }
                    }
                    this.selectedIndex = index;
                    DialogRegistry.focus(this.getSelectedItem());
                    return true;
                }
                // Confirm goes to the open ball menu first, or else clicks the focused item when
                // it is selectable. Either way the key is consumed.
                boolean hasFocus = this.ballMenu.active || this.getSelectedItem() != null && this.getSelectedItem().active;
                if (this.isBlockedInput() && hasFocus && DateFormats.isInputTriggered(evt, ActionTypes.CONFIRM)) {
                    BattlePanel menu = this.ballMenu;
                    if (menu.active) {
                        menu.handleMenuInput(evt);
                        return true;
                    }
                    Button3 item = this.getSelectedItem();
                    if (item != null && item.selectable) {
                        item.click();
                    }
                    return true;
                }
                if (this.isBlockedInput()) {
                    // A non-repeated cancel clicks an active return button. Focus then goes back
                    // to menuButtons at the old selectedIndex when that index is above 0 and
                    // inside menuButtons.
                    if (!evt.isRepeat() && DateFormats.matchesInput(evt.keyCode, ActionTypes.CANCEL)) {
                        TextButton returnBtn = this.returnButton;
                        if (returnBtn.active) {
                            returnBtn.click();
                            int selected = this.selectedIndex;
                            if (selected > 0) {
                                Button3[] buttons = this.menuButtons;
                                if (selected < buttons.length) {
                                    DialogRegistry.focus(buttons[selected]);
                                }
                            }
                            return true;
                        }
                    }
                }
            }
            if (super.handleInput(evt)) {
                return true;
            }
            int code3 = evt.keyCode;
            // Display code 3 that no handler took closes this screen.
            if (ConversionUtils.isDisplayCode(code3) && code3 == 3) {
                game.closeScreen(this);
                AppState.initPlatform();
            }
            return false;
        }
        // Reached while a HUD dialog is open, so the key is consumed without action.
        return true;
    }
}
