/*
 * Keeps a queue of task screens built from incoming NetCommand requests; the queue head is the
 * current task that input requests are forwarded to. handleRequest first lets some request kinds
 * reach or release the current task, then resolves the request's anchor and builds a screen for
 * its kind. It queues that screen and either shows it on the scene or registers it under the
 * anchor through addEntity. updateEntityPosition later moves anchored screens from world
 * coordinates, removeEntity drops a screen from both the queue and the anchor map, and hasPending
 * reports whether any queued screen or scene task remains.
 */
package app.core;


import java.util.HashMap;

public final class MessageDispatcher extends ContainerLayout {
    /**
     * Shared scratch vector overwritten on every updateEntityPosition call, so its contents are
     * only meaningful during that call.
     */
    public static final Vector32 scratchPoint = new Vector32();
    /**
     * Description array used when a request carries no args, so DialogView always receives a
     * non-null array.
     */
    public static final String[] EMPTY_STRINGS = new String[0];
    public static final Logger2 LOG = LoggerFactory.getLogger(MessageDispatcher.class);

    /**
     * Hands a message a game controller kept (PendingMessage) on once the server's go code came;
     * nothing receives these yet, so it is logged.
     */
    public static void dispatch(int memberCount, boolean paired, BaseEntity2 source, BaseEntity2 target, int value, Object extra) {
        LOG.info("Pending message {}", value);
    }

    public App sceneManager;
    public NpcInteractionPanel statusHandler;
    /**
     * Every screen handleRequest builds; its peek is the current task and its size drives
     * hasPending.
     */
    public ArrayBase queue;
    /**
     * Anchored screens keyed by their TimeSpan anchor; a second screen on the same anchor replaces
     * the first in the map.
     */
    public HashMap entitiesById;
    public IntKeyMap listener;
    /**
     * Wall-clock milliseconds of the last removeEntity call.
     */
    public long lastCleanupTime;

    /** An empty container on the given root, made as the world view starts (Config6.startWorldView). */
    public MessageDispatcher(App sceneManager) {
        this.sceneManager = sceneManager;
        this.queue = new ArrayBase();
        this.entitiesById = new HashMap();
        this.listener = new IntKeyMap();
    }

    /**
     * Covers its root while it holds a task screen (a dialog view places its panels in the
     * screen's area, as the root's dialogs do), so the screen's buttons take touches; with none it
     * takes no room, and the HUD under it takes them.
     */
    @Override
    public void layoutChildren() {
        boolean holding = getChildCount() > 0;
        setPosition(this.sceneManager.getInnerX(), this.sceneManager.getInnerY());
        setSize(holding ? this.sceneManager.getInnerWidth() : 0, holding ? this.sceneManager.getInnerHeight() : 0);
        super.layoutChildren();
    }

    /**
     * Precondition: the task must already be in the queue, as handleRequest ensures by queuing
     * before calling; otherwise this throws after the task was already added as a child.
     */
    public final void addEntity(TimeSpan anchor, AbstractTask2 task) {
        this.addChild(task);
        if (!this.queue.contains(task, true)) {
            throw new RuntimeException();
        } else {
            this.entitiesById.put(anchor, task);
            ((AbstractTask2) this.entitiesById.get(anchor)).setPosition(Integer.MIN_VALUE, Integer.MIN_VALUE);
            ((AbstractTask2) this.entitiesById.get(anchor)).start();
            this.sceneManager.detachChild(this);
            this.detachChild(task);
        }
    }

    /**
     * Removes the task from the queue by identity and drops the anchor map entries that
     * FilterPredicate4 selects for this task, then stamps lastCleanupTime.
     */
    public final void removeEntity(AbstractTask2 task) {
        this.queue.removeValue(task, true);
        this.entitiesById.values().removeIf(new FilterPredicate4(4, task));
        this.lastCleanupTime = System.currentTimeMillis();
    }

    public final void handleRequest(NetCommand command) {
        // The first pass handles kinds that act on the current task. For kinds mapped to 1 to 3,
        // input goes to the current unreleased task; without one, a facing code of 0 is sent and
        // nothing is built.
        int[] ordinals = MaterialTypeSwitchMap.ordinalToIndex;
        MaterialType kind = command.kind;
        switch (ordinals[kind.value]) {
            case 1:
            case 2:
            case 3:
                AbstractTask2 current = this.currentTask();
                if (current != null && !current.released) {
                    current.handleEvent(command);
                    return;
                }

                AppState.licenseState.sendFacing(command.playerId, (byte) 0);
                return;
            // Kinds 4 and 5 release the current task and then fall through to build a new screen.
            case 4:
            case 5:
                AbstractTask2 active = this.currentTask();
                if (active != null) {
                    active.release();
                }
            default:
                break;
        }

        // MINUS_TWO is kept as the shared constant instance. Other anchors fall back to the
        // registry's primary cache when they are MINUS_ONE or name no known entry, provided
        // levelInfo and primary both exist.
        TimeSpan anchor = command.anchor;
        TimeSpan minusTwo = KnownValues.MINUS_TWO;
        if (anchor.equals(minusTwo)) {
            anchor = minusTwo;
        } else {
            EntityRegistry registry = AppState.levelInfo;
            if (registry != null) {
                BaseEntity2 entry = registry.findEntry(anchor);
                MemoizedCache primary = registry.primary;
                if (primary != null && (anchor.equals(KnownValues.MINUS_ONE) || entry == null)) {
                    anchor = (TimeSpan) primary.cache;
                }
            }
        }

        AbstractTask2 task;
        ordinals = MaterialTypeSwitchMap.ordinalToIndex;
        kind = command.kind;
        App scene = this.sceneManager;
        switch (ordinals[kind.value]) {
            case 6:
                // Offers the fixed indices 0 to 5 of the active window instead of the request's
                // values.
                task = new BattleMenuScreen(command.playerId, kind, AppState.licenseState.getWindow(Flags.ACTIVE), new short[]{0, 1, 2, 3, 4, 5});
                break;
            case 7:
                task = new BattleMenuScreen(command.playerId, kind, AppState.licenseState.getWindow(Flags.SECONDARY), command.values);
                break;
            case 8:
                task = new ClauseFailurePanel(command.playerId, command.offset, kind, command.events);
                break;
            case 9:
                task = new TextMenuScreen(command.playerId, command.resolveText(), command.kind, AppState.licenseState.getWindow(Flags.TERTIARY), command.label, command.subItems);
                break;
            case 10:
                task = new BattleMenuScreen(command.playerId, kind, AppState.licenseState.getWindow(Flags.TERTIARY), command.values);
                break;
            case 11:
                PokemonInstance pokemon = AppState.licenseState.getWindow(Flags.ACTIVE).get(command.target);
                // A target missing from the active window is answered with a facing code of -1 and
                // no screen is queued.
                if (pokemon == null) {
                    AppState.licenseState.sendFacing(command.playerId, (byte) -1);
                    return;
                }

                task = new PokemonInfoScreen(command.playerId, pokemon);
                break;
            case 12: {
                PokemonInstance owner = AppState.licenseState.getWindow(Flags.ACTIVE).get(command.target);
                if (owner == null) {
                    AppState.licenseState.sendFacing(command.playerId, (byte) -1);
                    return;
                }

                short extraMoveId = command.values[0];
                GridMenu menu = new GridMenu(command.playerId, MaterialType.GRID);
                menu.columns = 2;
                menu.setStyle("messagebox");
                ContentPanel panel = new ContentPanel();
                menu.window = panel;
                panel.setStyle("npc-interaction-panel");
                panel.autoLayout = true;
                menu.slots = new Slot5[5];
                for (byte i = 0; i < menu.slots.length; i++) {
                    menu.slots[i] = new Slot5("", "");
                    menu.slots[i].setStyle("battle-move-button-left");
                    menu.slots[i].setAlignment(Alignment2.RIGHT);
                }

                for (byte i = 0; i < menu.slots.length; i++) {
                    PetStats moveSet = owner.stats;
                    // the fifth button holds the move sent with the request
                    short moveId;
                    if (i == 4) {
                        moveId = extraMoveId;
                    } else {
                        moveId = moveSet.moveIds[i];
                    }
                    Slot5 button;
                    // An id of 0 in any slot gives a disabled button labelled '-' with no icon or
                    // type sprite; other ids get the move's icon, description, name, click
                    // listener and type sprite.
                    if (moveId == 0) {
                        menu.slots[i].setText2("-");
                        menu.slots[i].setDescription("");
                        menu.slots[i].setEnabled(false);
                        menu.slots[i].sprite.clearFrames();
                        menu.slots[i].setIcon(null);
                        button = menu.slots[i];
                    } else {
                        menu.slots[i].setEnabled(true);
                        PokemonSpecies move = ItemRegistry.getInstance().getById(moveId);
                        menu.slots[i].setIcon(ActivityResultContract.createIcon(move, owner));
                        menu.slots[i].setDescription(Formatter.describeMove(move, moveSet, -1));
                        menu.slots[i].setText2(Strings2.get(move.nameId));
                        menu.slots[i].addListener(new ActionRunnable5(menu, i, 5));
                        byte typeIndex = move.getType(moveSet, null).mainId;
                        // The type sprite is taken from AssetBank.typeIcons by the move's main
                        // type id and offset to 153, 10.
                        menu.slots[i].sprite.setFrames(new SpriteFrame[]{AssetBank.getInstance().typeIcons[typeIndex]});
                        menu.slots[i].sprite.setOffset(153, 10);
                        menu.slots[i].setText2(Strings2.get(move.nameId));
                        button = menu.slots[i];
                    }
                    button.setStatusInfo(0.0, null, false);
                }
                // Slot 4 is always disabled after the loop, even when it holds a move, so it is
                // shown but cannot be picked.
                menu.slots[4].setEnabled(false);

                String returnLabel = Strings2.get(TextIds.RETURN);
                TextButton returnButton = new TextButton(returnLabel, 96, 30);
                menu.button = returnButton;
                returnButton.setStyle("battle-button-return");
                returnButton.addListener(new DispatchTask10(16, menu));

                // columns: buttons 0, 1, 4 and buttons 2, 3
                ContentPanel columnsPanel = panel;
                BaseChildGroup horizontal = DuelUtils.newVerticalGroup(columnsPanel, columnsPanel);
                BaseChildGroup firstColumn = DuelUtils.newHorizontalGroup(panel, panel);
                firstColumn.addGroup(new Widget[]{menu.slots[0], menu.slots[1], menu.slots[4]});
                BaseChildGroup secondColumn = DuelUtils.newHorizontalGroup(panel, panel);
                secondColumn.addGroup(new Widget[]{menu.slots[2], menu.slots[3]});
                horizontal.addGroups(new BaseChildGroup[]{firstColumn, secondColumn});
                columnsPanel.setHorizontalGroup(horizontal);

                // rows: buttons 0, 2 then 1, 3 then 4
                ContentPanel rowsPanel = panel;
                BaseChildGroup vertical = DuelUtils.newVerticalGroup(rowsPanel, rowsPanel);
                BaseChildGroup firstRow = DuelUtils.newHorizontalGroup(panel, panel);
                firstRow.addGroup(new Widget[]{menu.slots[0], menu.slots[2]});
                BaseChildGroup secondRow = DuelUtils.newHorizontalGroup(panel, panel);
                secondRow.addGroup(new Widget[]{menu.slots[1], menu.slots[3]});
                BaseChildGroup thirdRow = DuelUtils.newHorizontalGroup(panel, panel);
                thirdRow.addGroup(menu.slots[4]);
                vertical.addGroups(new BaseChildGroup[]{firstRow, secondRow, thirdRow});
                rowsPanel.setVerticalGroup(vertical);

                menu.addChild(panel);
                menu.addChild(returnButton);
                task = menu;
                break;
            }
            case 13:
                task = new NpcDialog(command.playerId, command.resolveText());
                break;
            default:
                // Each arg contributes its describe() text at the same index.
                String[] descriptions = EMPTY_STRINGS;
                ItemDescriptor[] args = command.args;
                if (args != null) {
                    descriptions = new String[args.length];

                    for (int i = 0; i < descriptions.length; ++i) {
                        descriptions[i] = command.args[i].describe();
                    }
                }

                byte playerId = command.playerId;
                MaterialType requestKind = command.kind;
                String text = command.resolveText();
                short[] values = command.values;
                short[] values2 = command.values2;
                byte variant = command.variant;
                byte modeFlag = command.modeFlag;
                byte moveMode = command.moveMode;
                long expiryTime = command.expiryTime;
                task = new DialogView(playerId, anchor, requestKind, text, values, values2, variant, modeFlag, moveMode, expiryTime, descriptions);
        }

        // The task is queued before addEntity runs, since addEntity throws for a task missing from
        // the queue.
        task.delegate = command.context;
        this.queue.add(task);
        // A MINUS_ONE anchor or a task that is not ready is added to the scene and detached at
        // once rather than anchored; every other task goes through addEntity.
        if (anchor.equals(KnownValues.MINUS_ONE) || !task.isReady()) {
            scene.addChild(task);
            scene.detachChild(task);
        } else {
            this.addEntity(anchor, task);
        }
    }

    public final void updateEntityPosition(TimeSpan anchor, Vector32 worldPoint) {
        AbstractTask2 task = (AbstractTask2) this.entitiesById.get(anchor);
        // Anchors with no registered task are ignored.
        if (task != null) {
            Viewport viewport = AppState.gameLoop.viewport;
            Vector32 point = scratchPoint;
            point.set(worldPoint);
            // The y value is flipped against networkClient.height before the viewport maps the
            // point.
            point.y = ServiceRegistry2.networkClient.height - point.y;
            viewport.mapPoint(point);
            // Adding 0.5 before flooring rounds to nearest, and the small epsilon lifts values
            // lying just under a half; fixed offsets of +36 and -24 follow. For example, x 100.3
            // gives floor(100.8001) = 100, plus 36 is 136; y 50.5 gives floor(51.0001) = 51, minus
            // 24 is 27.
            int x = MathUtils.floorToInt(point.x + 0.5F + 1.0E-4F) + 36;
            int y = MathUtils.floorToInt(point.y + 0.5F + 1.0E-4F) - 24;
            if (task.isReady()) {
                task.setRange(x, y);
            } else {
                // Left is measured from half the view width and top from half the view height. For
                // example, with viewWidth 480 and a task width of 200, left = 240 - 100 = 140.
                int center = (int) AppState.gameLoop.viewport.viewHeight / 2;
                int left = (int) AppState.gameLoop.viewport.viewWidth / 2 - task.width / 2;
                int top = center - task.height / 2;
                task.setRange(left, top);
            }

        }
    }

    /**
     * Returns null on an empty queue, otherwise the queue's peek without removing it.
     */
    public final AbstractTask2 currentTask() {
        ArrayBase pending = this.queue;
        return pending.size == 0
                ? null
                : (AbstractTask2) pending.peek();
    }

    /** The current task, under the name SpriteMapView, NetCommand and DemoClimaxScene ask for it. */
    @Override
    public final AbstractTask2 takeNextEntity() {
        return currentTask();
    }

    /** Ends the scene's pending task, the last thing hasPending waits for. */
    public final void flush() {
        ScheduledTask2 task = this.sceneManager.pending;
        if (task != null) {
            task.cancel();
            this.sceneManager.pending = null;
        }
    }

    /**
     * Stays true until the queue is empty and the scene's pending task is cleared, for instance by
     * flush; flush alone does not empty the queue.
     */
    public final boolean hasPending() {
        return this.queue.size != 0 || this.sceneManager.pending != null;
    }
}
