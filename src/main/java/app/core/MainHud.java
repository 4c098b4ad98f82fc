package app.core;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.BufferUtils;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Overrides update, layout, addChild and removeChild of ContainerLayout, and every window in this
 * file is added through the overridden addChild, so its chat-focus handling applies to each of
 * them.
 */
public final class MainHud extends ContainerLayout {
    /**
     * Assigned as the very last step of the constructor, so it stays null until a HUD is fully
     * built; toggleEncounterCounter reads it through Objects.requireNonNull and would throw before
     * that point.
     */
    public static MainHud instance;
    /**
     * The small encounter summary; update() adds or removes it to follow
     * ClientSettings.showEncounterCounter, and layout() uses its width to push the debug table
     * further left.
     */
    public EncounterCounter eventSummary;
    public PagerView baseFrame;
    public SocialWindow okWindow;
    public ActionDialog actionWindow;
    public SubWindow subWindow;
    public ShopScreen menuWindow;
    public BoardFrame eventWindow;
    public PointsWindow pointsWindow;
    public DialogWindow dialogWindow;
    public TownMap confirmWindow;
    public ConfirmDialog3 infoDialog;
    public ChannelSwitchMenu bannerWindow;
    public ChannelWidget loadingWindow;
    public GuildWindow serverList;
    public WordPingWindow tradeWindow;
    public ExtraWindow extraWindow;
    public PartyScreen partyWindow;
    public PassStatusPanel hallOfFameWindow;
    public ItemUseDialog itemUseDialog;
    public MultiSelection tradeScreen;
    public DexCard profileCard;
    public FrameSink errorWindow;
    public StatsWindow trainerWindow;
    public MarketScreen marketScreen;
    public MainMenuLayer mainMenuLayer;
    public LeaderboardEntryPanel rankingsWindow;
    public MailStatusFrame panel;
    public ConfirmDialog6 toastWindow;
    /**
     * Cleared by removeChild when this widget is removed, so removal through that method leaves no
     * stale reference here.
     */
    public CountdownDialog confirmDialog;
    public InventoryTabbedFrame encounterWindow;
    public BattleSetupScreen mailWindow;
    /**
     * Placed by layout() in the docked stack, after the shared minimized dialog, while its
     * isDocked() holds.
     */
    public Sorter sorterWindow;

    /** The list window a GroupRecord's parts make; null while none is shown. */
    public Widget listWidget;
    public MatchmakingStatsFrame matchmakingStats;
    public BrokerWindow guideWindow;
    public ToolsWindow helpWindow;
    public BoardView incubatorWindow;
    /**
     * The ItemShopPanel that showDialog opens; closeDialog reports on it and then closes and
     * forgets it.
     */
    public ItemShopPanel pendingDialog;
    public NotificationScreen notificationScreen;
    public UsersWindow usersWindow;
    public HudSettingsPanel hudSettings;
    public MapFrame mapFrame;
    public CounterFrame encounterCounter;
    public RentalWindow rentalWindow;
    public GuildFoundDialog emptyServerList;
    public ListingPanel rentalList;
    public StatsPanel trainerCard;
    public InventoryTabbedFrame friendsWindow;
    public InstanceWindow listWindow;
    /**
     * Cleared by removeChild in the same way as confirmDialog.
     */
    public AuxWindow auxWindow;
    public ItemTooltip tooltip;
    public BreedPanel optionsWindow;
    public ScoreboardDialog scoreboard;
    public StarterPickerScreen overviewWindow;
    /**
     * Remembered window positions: mapX/mapY for the item window cascade, chatX/chatY for the
     * profile card, then the trainer card and the encounter window. A value of -1 or 0 counts as
     * unset, because restoring needs both coordinates above zero and the window still fitting on
     * screen.
     */
    public int mapX = -1;
    public int mapY = -1;
    public int chatX = -1;
    public int chatY = -1;
    public int trainerX = -1;
    public int trainerY = -1;
    public int encounterX = -1;
    public int encounterY = -1;
    public MoveTutorPanel moveTutor = null;
    /** The single open window of each kind the game's messages open; null while closed. */
    /** The clause table a notification opened; null while none shows. */
    public ClauseTablePanel itemPanel;
    public Widget powerDialog;
    public CrushGameScreen crushScreen;
    public GuildNameDialog guildDialog;
    public MysteriousGemScreen gemScreen;
    public ActionDialog gemDialog;
    public UseItemDialog portalDialog;
    public GemPuzzleScreen puzzleScreen;
    public StatusPanel statusPanel;
    public TimedAnimationTask progressDialog;
    /**
     * Windows the session teardown (TaskRunnable3 case 21) closes by these names; no field above
     * is known to be the same window, and nothing opens them yet, so they stay null until one does.
     */
    public Widget inventoryWindow, shopWindow, questWindow, chatWindow, bagWindow, teamWindow,
            boxWindow, notesWindow, tooltipWindow, alertWindow, logWindow;
    /**
     * Item windows keyed by the TimeSpan held in a PokemonInstance's cache, giving one window per
     * key; openItemWindow fills it and closeItemWindow empties it.
     */
    public final HashMap openWindows = new HashMap<>();
    /**
     * ShinyEncounterScreen per request key; openProfile and removeProfile both synchronize on this
     * map before reading or changing it.
     */
    public final HashMap profileWindows = new HashMap<>();
    /**
     * One tracker per available SeasonalEvent, always rebuilt as a whole by rebuildEvents;
     * update() compares its keys with the available events to decide when a rebuild is due.
     */
    public final HashMap eventTrackers = new HashMap<>();
    /**
     * Created by toggleSharedMinimized; while docked, layout() places it just above the popups.
     */
    public LabelledFlag sharedMinimized = null;
    /** The minimized dialog EngineConfig.handleSharedUpdate opens in a kind-10 area (packed position 1); null when none. */
    public Widget sharedDialog;
    /**
     * The side sheet and the labelled flag below take the last two places in the docked stack that
     * layout() builds.
     */
    public SideSheet sideSheet = null;
    public LabelledFlag labelledFlag = null;
    /**
     * DockablePanels keyed by the string passed to openPopup; the key is what stops a second call
     * with the same string from opening a duplicate.
     */
    public final HashMap popupWindows = new HashMap<>();
    /**
     * The App whose open overlay and active screen decide in update() which HUD pieces are active
     * or visible.
     */
    public final App client;
    /**
     * Replaced by nothing in this file after the constructor; layout() uses its height as the
     * starting offset of the docked stack.
     */
    public HudPanel rootWindow;
    public final Button3 chatFrame;
    public final ChatState chatPanel;
    /** The modal window the HUD shows, if any; one at a time. */
    public Widget modal;
    /**
     * Permanent pieces built once in the constructor; update() recomputes their activity or
     * visibility each time it runs.
     */
    public final MonsterPartyFrame minimap;
    public final TradeAnchorPanel hotkeyBar;
    public final EffectsPanel pagerBar;
    public final TableWidget2 debugTable;
    public final MainScene gmPanel;
    public final TooltipLayer tooltipLayer;
    public final ObjectListPanel linkStatus;

    /**
     * Builds the permanent pieces in a fixed order: the chat frame before the ChatState that wraps
     * it, the hotkey bar's table and both pager buttons before refreshPages, and all GM buttons
     * before they become children of their panel. The children are added only at the end, after
     * every final field has been assigned.
     */
    public MainHud(App app) {
        setStyleName("hudgui");
        this.client = app;
        this.rootWindow = new HudPanel();
        ColorValue c = ColorValue.WHITE;
        OwnerElapsedTimer timer = new OwnerElapsedTimer(this);
        this.colorFader = new ColorFader(timer, c);
        this.chatFrame = new Button3();
        this.chatFrame.setStyleName("chatframe-hidden");
        this.chatPanel = new ChatState(this.chatFrame, this);
        if (!DateFormats.hudHidden) {
            AppState.initPlatform();
        }
        this.chatPanel.setActive(false);
        this.chatFrame.setVisible(true);
        this.chatFrame.setClickListener(new ActionRunner3(this, 0));
        this.minimap = new MonsterPartyFrame(this, false);
        AppState.initPlatform();
        // The hotkey bar is a fixed, non-movable and non-resizable frame whose table holds the
        // pager up and down buttons on one row and, below them, the HotkeyBar spanning both
        // columns.
        TradeAnchorPanel b = new TradeAnchorPanel();
        b.compact = true;
        b.positioned = false;
        b.position = new Vector2();
        TableWidget2 a2 = new TableWidget2();
        b.screen = a2;
        b.compact = true;
        b.setStyleName("hotkeybar-frame");
        b.setFrameType(1);
        b.movable = false;
        b.resizable = false;
        b.setResizeListener(new PropertyListener(b, 2));
        ResizableButton upButton = new ResizableButton();
        b.sellButton = upButton;
        AppState.initPlatform();
        upButton.sizer.setImage(AssetBank.getInstance().pagerUpIcon);
        AnimatedSprite upSprite = upButton.sizer;
        upSprite.scale = 4.0F;
        upSprite.setOffset(16, 11);
        upButton.setStyleName("pager-up");
        // One StepSelectionTask class serves both pager buttons, told apart by 0 for the up button
        // and 1 for the down button.
        upButton.setClickListener(new StepSelectionTask(b, 0));
        ResizableButton downButton = new ResizableButton();
        b.buyButton = downButton;
        AppState.initPlatform();
        downButton.sizer.setImage(AssetBank.getInstance().pagerDownIcon);
        AnimatedSprite downSprite = downButton.sizer;
        downSprite.scale = 4.0F;
        downSprite.setOffset(16, 11);
        downButton.setStyleName("pager-down");
        downButton.setClickListener(new StepSelectionTask(b, 1));
        // The HotkeyBar is built from the session's effective class, so AppState.licenseState must
        // already be set when the HUD is constructed or this dereference fails.
        ChannelBank p = AppState.licenseState.getEffectiveClass();
        AppState.initPlatform();
        b.currentOrder = new HotkeyBar(p, true, true);
        AppState.initPlatform();
        FlexLayout grid = a2.model;
        Cell2 pagerCell = grid.add(upButton);
        pagerCell.padRight(3.0F);
        pagerCell.addBeside(downButton);
        grid.row().padTop(3.0F);
        grid.add(b.currentOrder).colspan = 2;
        b.addChild(a2);
        b.refreshPages();
        this.hotkeyBar = b;
        this.pagerBar = new EffectsPanel();
        this.debugTable = new TableWidget2();
        // GM panel: six toggle buttons and one GC button gathered in one ArrayBase. ToggleTask4
        // tells the toggles apart by index 0 to 5, the GC button runs DeferredAction4 with 5, and
        // the panel starts hidden until update() finds license level 1.
        MainScene i90 = new MainScene();
        ArrayBase a3 = new ArrayBase();
        i90.children = a3;
        i90.counter = null;
        i90.setStyleName("gmpanel");
        // The label that update() fills with the debug text; it also starts hidden, and update()
        // only rewrites it while it is visible.
        TextLabel3 j0 = new TextLabel3("");
        i90.layout = j0;
        j0.setStyleName("label-bg");
        i90.addChild(j0);
        ToggleButtonWidget menuButton = new ToggleButtonWidget("");
        i90.buttonD = menuButton;
        menuButton.setTooltip("GM Menu");
        menuButton.tooltipDelay = 50;
        menuButton.setClickListener(new ToggleTask4(i90, 0));
        a3.add(menuButton);
        ToggleButtonWidget playerButton = new ToggleButtonWidget("");
        i90.buttonB = playerButton;
        playerButton.setTooltip("Player Search");
        playerButton.tooltipDelay = 50;
        playerButton.setClickListener(new ToggleTask4(i90, 1));
        a3.add(playerButton);
        ToggleButtonWidget teleportButton = new ToggleButtonWidget("");
        i90.manager = teleportButton;
        teleportButton.setTooltip("Teleport");
        teleportButton.tooltipDelay = 50;
        teleportButton.setClickListener(new ToggleTask4(i90, 2));
        a3.add(teleportButton);
        ToggleButtonWidget searchButton = new ToggleButtonWidget("");
        i90.buttonA = searchButton;
        searchButton.setTooltip("Search");
        searchButton.tooltipDelay = 50;
        searchButton.setClickListener(new ToggleTask4(i90, 3));
        a3.add(searchButton);
        ToggleButtonWidget muteButton = new ToggleButtonWidget("");
        i90.buttonE = muteButton;
        muteButton.setTooltip("Mute/Unmute");
        muteButton.tooltipDelay = 50;
        muteButton.setClickListener(new ToggleTask4(i90, 4));
        a3.add(muteButton);
        ToggleButtonWidget pingButton = new ToggleButtonWidget("");
        i90.buttonC = pingButton;
        pingButton.setTooltip("Australia Mode");
        pingButton.tooltipDelay = 50;
        pingButton.setClickListener(new ToggleTask4(i90, 5));
        a3.add(pingButton);
        Button3 gcButton = new Button3("");
        gcButton.setTooltip("Client GC");
        gcButton.tooltipDelay = 50;
        gcButton.setClickListener(new DeferredAction4(5));
        a3.add(gcButton);
        menuButton.setStyleName("button-tools");
        playerButton.setStyleName("button-player");
        teleportButton.setStyleName("button-move");
        searchButton.setStyleName("button-search");
        muteButton.setStyleName("button-sound");
        pingButton.setStyleName("button-ping");
        gcButton.setStyleName("button-gc");
        // The buttons become children only after every style name is set, in the same order they
        // went into the ArrayBase.
        ArrayBaseIterator iterator = a3.iterator();
        while (iterator.hasNext()) {
            i90.addChild((Button3) iterator.next());
        }
        i90.setVisible(false);
        i90.layout.setVisible(false);
        // Published statically so MainScene.instance refers to this very panel.
        MainScene.instance = i90;
        this.gmPanel = i90;
        this.tooltipLayer = new TooltipLayer();
        this.minimap.pack();
        AppState.initPlatform();
        Widget map = this.minimap;
        DisplaySettings screen = AppState.gameLoop.screenSize;
        // Places the packed minimap flush against the corner at the largest x and y: on a 1280x720
        // screen a 200x150 map lands at (1080, 570). applyHudLayout later realigns it to a bottom
        // corner.
        map.setPosition((int) screen.width - map.width, (int) screen.height - map.height);
        ObjectListPanel status = new ObjectListPanel();
        status.nodeMap = new HashMap<>();
        status.setStyleName("/link-status");
        (status.toolbar = new Background()).setStyleName("content");
        this.linkStatus = status;
        // Children are added in the order below, GM panel first and the root button bar last, and
        // each one passes through the overridden addChild.
        this.addChild(this.gmPanel);
        this.addChild(this.minimap);
        AppState.initPlatform();
        this.addChild(this.linkStatus);
        this.addChild(this.hotkeyBar);
        this.addChild(this.chatPanel);
        this.addChild(this.chatFrame);
        this.addChild(this.pagerBar);
        this.addChild(this.debugTable);
        // The bar of HUD buttons along the bottom edge; layout stacks the docked popups above it.
        this.addChild(this.rootWindow);
        // Set last, so anything reading MainHud.instance sees a HUD whose fields are all assigned.
        MainHud.instance = this;
    }

    /**
     * Always closes and forgets any current minimized dialog first, so false only closes it and
     * true replaces it with a fresh one whose label click runs CommandTask2 with code 12.
     */
    public final void toggleSharedMinimized(final boolean b) {
        Widget current = this.sharedMinimized;
        if (current != null) {
            current.close();
            this.sharedMinimized = null;
        }
        if (!b) {
            return;
        }
        LabelledFlag dialog = new LabelledFlag("shared-minimized", false);
        dialog.setFrameType(1);
        dialog.setTitle(Strings2.get(76));
        dialog.contentPanel = new Background();
        dialog.background.setLabel(Strings2.get(76));
        dialog.background.setClickListener(new CommandTask2(12));
        dialog.layout.setVisible(true);
        dialog.autoHide = false;
        this.sharedMinimized = dialog;
        this.addChild(dialog);
    }

    /**
     * Closes the profile card and keeps its position in chatX/chatY, which toggleProfile reads to
     * reopen it at the same place; with no card open nothing happens.
     */
    public final void saveChatPosition() {
        Widget card = this.profileCard;
        if (card != null) {
            this.chatX = card.x;
            this.chatY = card.y;
            card.close();
            this.profileCard = null;
        }
    }

    /**
     * Runs before the base update: HUD pieces are switched off while an overlay is open or a
     * screen is active, and the GM debug text, the encounter summary and the event trackers are
     * brought up to date.
     */
    @Override
    public final void update(final DrawContext dh1) {
        AppState.initPlatform();
        final App client = this.client;
        // b means an overlay is open and b2 that a screen is active; most pieces below use !b &&
        // !b2, so either one alone hides or deactivates them.
        final boolean b = client.isOverlayOpen();
        final boolean b2 = client.getActiveScreen() != null;
        this.minimap.setActive(!b && !b2);
        this.hotkeyBar.setActive(!b && !b2);
        // The chat frame hides for the overlay or while the chat panel shows (setChatVisible), and
        // stays visible under an active screen.
        this.chatFrame.setVisible(!b && !this.chatPanel.isVisible());
        this.linkStatus.setVisible(!b && !b2);
        this.pagerBar.setActive(!b && !b2);
        AppState.initPlatform();
        final Widget summary = this.eventSummary;
        if (summary != null) {
            summary.setActive(!b && !b2);
        }
        this.debugTable.setVisible(!b && !b2);
        final MainScene gmPanel = this.gmPanel;
        // The GM panel hides whenever an overlay is open, appears once license level 1 is present,
        // and while shown rebuilds its text at most once every 250,000,000 ns of System.nanoTime,
        // that is every 0.25 s.
        if (b) {
            gmPanel.setVisible(false);
        } else if (AppState.hasLicenseLevel(1)) {
            if (!gmPanel.visible) {
                if (AppState.hasLicenseLevel(1)) {
                    gmPanel.setVisible(true);
                }
            } else if (gmPanel.startTime + 250000000L <= System.nanoTime()) {
                gmPanel.startTime = System.nanoTime();
                final EntityRegistry levelInfo = AppState.levelInfo;
                final Job2 primary = levelInfo.primary;
                if (primary != null) {
                    final BaseAnimationFrames findPrimaryResource = levelInfo.findPrimaryResource();
                    if (findPrimaryResource != null) {
                        final MapEntity selectedTile = primary.stateData.getCurrentTile();
                        final TextLabel3 layout = gmPanel.layout;
                        // The text is rebuilt only when the player's current tile object differs,
                        // by reference, from the one last shown, so profiler and resource figures
                        // stay unchanged while the player stands on the same tile.
                        if (layout.visible && gmPanel.counter != selectedTile) {
                            gmPanel.counter = selectedTile;
                            final StringBuilder sb = new StringBuilder();
                            final ResourceBinder2 profiler = AppState.callbackRegistry;
                            // Profiler figures are included only when a callback registry exists
                            // and its applied flag is set.
                            if (profiler != null && profiler.applied) {
                                sb.append("\n\nProfiler\nCalls: ").append(AppState.callbackRegistry.handler.calls).append("\nDraw Calls: ").append(AppState.callbackRegistry.handler.drawCalls).append("\nShader Switches: ").append(AppState.callbackRegistry.handler.shaderSwitches).append("\nTexture Binds: ").append(AppState.callbackRegistry.handler.textureBindings).append("\nVertex Count: ").append(AppState.callbackRegistry.handler.vertexCount.total).append("\n\n");
                            }
                            sb.append("Position: ");
                            if (selectedTile != null) {
                                sb.append(selectedTile.getX()).append(" / ").append(selectedTile.getY()).append(" Z: ").append(selectedTile.getLayer());
                            } else {
                                // With no tile, the null reference prints as the text null after
                                // Position.
                                sb.append((Object) selectedTile);
                            }
                            sb.append("\n");

                            // Regional map kinds print the packed position; others print
                            // dirX.dirY, so a non-regional kind with dirX 3 and dirY 7 shows as
                            // "kind / 3.7".
                            final boolean dm = MapRules.isRegional(findPrimaryResource.kind);

                            String str2 = "Map: ";
                            sb.append(str2);
                            if (dm) {
                                sb.append(findPrimaryResource.kind).append(" / ").append(findPrimaryResource.getPackedPosition()).append(" Ch. ");
                            } else {
                                sb.append(findPrimaryResource.kind).append(" / ").append(findPrimaryResource.dirX).append(".").append(findPrimaryResource.dirY).append(" Ch. ");
                            }
                            // The channel is shown one-based: tier 0 prints as Ch. 1.
                            sb.append(findPrimaryResource.tier + 1).append("\nName: ").append(findPrimaryResource.getDisplayName()).append(" \n\n");
                            // The tile detail depends on the tile class: FontGlyph tiles show
                            // height, three values in hex and the movement bits, BlockState tiles
                            // list their blocks and background and behavior fields.
                            if (selectedTile instanceof FontGlyph) {
                                final FontGlyph fontGlyph = (FontGlyph) selectedTile;

                                sb.append("Coordinate Height: ").append(fontGlyph.getOpacity());
                                sb.append("\nTerrain: ").append(ContextUtils.formatHex(fontGlyph.getAdvanceWidth(), false));
                                sb.append("\nHeightRaw: ").append(ContextUtils.formatHex(fontGlyph.getGlyphIndex(), false));
                                sb.append("\nBehavior ID: ").append(ContextUtils.formatHex(fontGlyph.getSpecialCode(), false));
                                sb.append("\nMovement Perms: ").append(ContextUtils.formatBits((byte) fontGlyph.priority));
                                sb.append("\n\nFooter ID: ").append((fontGlyph.font == null) ? "null" : (Object) Short.valueOf(fontGlyph.font.recordId));
                                sb.append("\nFooter X: ").append(fontGlyph.baseX).append(" Y: ").append(fontGlyph.baseY).append("\n");
                            } else if (selectedTile instanceof BlockState) {
                                final BlockType tooltip = selectedTile.getTooltip();
                                if (tooltip != null) {
                                    // For each of the two block layers, n counts only non-null
                                    // entries, so the printed indices close the gaps: a layer
                                    // [null, A, null, B] prints as [j][0] A and [j][1] B.
                                    for (int j = 0; j < 2; ++j) {
                                        int n = 0;
                                        final PackedFlags[] array = tooltip.blocks[j];
                                        for (int length = array.length, k = 0; k < length; ++k) {
                                            if (array[k] != null) {
                                                sb.append("tileBlock[").append(j).append("][").append(n).append("] ").append(array[k].getIndex()).append(" ").append(array[k].getTier()).append("\n");
                                                ++n;
                                            }
                                        }
                                    }
                                }
                                if (tooltip == null) {
                                    sb.append("MapTile\n________________\nBG1 = NULL\nBG2 = NULL\nBeh1 = NULL\nBeh2 = NULL\n");
                                } else {
                                    sb.append("MapTile\n________________\nBG1 = ").append(tooltip.background1).append("\nBG2 = ").append(tooltip.background2).append("\nBeh1 = ").append(tooltip.behavior1).append("\nBeh2 = ").append(tooltip.behavior2).append("\nApp= ").append(selectedTile.getDepth()).append("\nHeight= ").append(selectedTile.getLayer()).append("\n\nHeight= ").append(selectedTile.getLayer()).append("\nHas Doors= ").append(tooltip.doors != null).append("\n");
                                }
                            }
                            // Appended on every rebuild: controller name, managed resource count,
                            // texture statistics, libGDX's managed texture status and BufferUtils'
                            // count of allocated unsafe bytes.
                            final StringBuilder res = sb.append(AppState.gameLoop.controller.getName())
                                    .append("\nManaged Resources: " + GlobalRegistry.seenKeys.size())
                                    .append("\n" + TextureStats.describe())
                                    .append("\n" + Texture.getManagedStatus())
                                    .append("\n\nAllocated Unsafe Bytes: " + AddressUtil.formatBytes(BufferUtils.allocatedUnsafe));
                            // n2 counts fonts that are not copies, n3 counts copies. Every cache
                            // entry is cast to FontRenderer, so each value must be one.
                            int n2 = 0;
                            int n3 = 0;
                            for (final MarkerInterface f : (Collection<MarkerInterface>) AppState.gameLoop.assets.fonts.values()) {
                                if (((FontRenderer) f).isCopy()) {
                                    ++n3;
                                    continue;
                                }
                                ++n2;
                            }
                            layout.setText3(res.append("\n\nFont Count Distinct: " + n2 + "\nFont Count Copies: " + n3).toString());
                        }
                    }
                }
            }
        }
        // The first time the session can use the shop, the summary is switched on once and the
        // settings are marked dirty; encounterCounterSeen keeps this from overriding a later
        // choice to hide it.
        final GameSession q = AppState.licenseState;
        if (q != null && q.canUseShop() && !ClientSettings.encounterCounterSeen) {
            ClientSettings.showEncounterCounter = true;
            ClientSettings.encounterCounterSeen = true;
            ClientSettings.dirty = true;
        }
        // Keeps the summary widget in step with the setting, refreshing layout each time because
        // the debug table's offset depends on the summary's width.
        if (ClientSettings.showEncounterCounter) {
            if (this.eventSummary == null) {
                this.addChild(this.eventSummary = new EncounterCounter());
                this.refreshLayout();
            }
        } else {
            final EncounterCounter eventSummary = this.eventSummary;
            if (eventSummary != null) {
                this.removeChild(eventSummary);
                this.eventSummary = null;
                this.refreshLayout();
            }
        }
        // Any available event without a tracker triggers one full rebuild, and break stops the
        // scan because rebuildEvents covers every event. Trackers of events that are no longer
        // available stay until some rebuild happens.
        for (final SeasonalEvent g : SeasonalEvent.VALUES_COPY) {
            if (g.isAvailable() && !this.eventTrackers.containsKey(g)) {
                this.rebuildEvents();
                break;
            }
        }
        // The base update runs last, after children were added, removed, shown or hidden above.
        super.update(dh1);
    }

    /**
     * Closes an open incubator whatever b is; with none open it opens one only when b is true, so
     * false never opens and true acts as a toggle.
     */
    public final void toggleIncubator(final boolean b) {
        Widget incubator = this.incubatorWindow;
        if (incubator != null) {
            incubator.close();
            this.incubatorWindow = null;
            return;
        }
        if (b) {
            AppState.initPlatform();
            BoardView z = new BoardView(true, true);
            z.scroller = null;
            z.dirty = false;
            z.setStyleName("incubator-frame");
            z.setCloseListener(new TaskRunner7(z, 2));
            z.setFrameType(1);
            z.setTitle(Strings2.get(1471));
            // The right and left slots come from the session's BACK_ITEM and LEFT windows.
            z.rightSlot = AppState.licenseState.getWindow(Flags.BACK_ITEM);
            z.leftSlot = AppState.licenseState.getWindow(Flags.LEFT);
            final TableWidget2 lf = new TableWidget2();
            z.scene = lf;
            lf.useFixedHeight = true;
            lf.useFixedWidth = true;
            lf.setStyleName("incubator-main-table");
            lf.model.cellDefaults.setSpacing(10.0F);
            z.buildLayout();
            z.addChild(lf);
            this.incubatorWindow = z;
            this.addChild(z);
            // Packed after adding so width and height are final before centring; a 600x400 frame
            // on a 1280x720 screen lands at (340, 160).
            this.incubatorWindow.pack();
            AppState.initPlatform();
            Widget window = this.incubatorWindow;
            DisplaySettings screen = AppState.gameLoop.screenSize;
            window.setPosition((int) screen.width / 2 - window.width / 2, (int) screen.height / 2 - window.height / 2);
        }
    }

    /**
     * Same rule as toggleIncubator: an open menu is closed regardless of b, and a new ShopScreen
     * opens only when none was open and b is true.
     */
    public final void toggleMenu(final boolean b) {
        Widget menu = this.menuWindow;
        if (menu != null) {
            menu.close();
            this.menuWindow = null;
            return;
        }
        if (!b) {
            return;
        }
        this.addChild(this.menuWindow = new ShopScreen(this));
    }

    /**
     * Unlike toggleIncubator this replaces: any open options panel is closed, then a new
     * BreedPanel for b opens when b2 is true.
     */
    public final void toggleOptions(final byte b, final boolean b2) {
        Widget options = this.optionsWindow;
        if (options != null) {
            options.close();
            this.optionsWindow = null;
        }
        if (!b2) {
            return;
        }
        this.addChild(this.optionsWindow = new BreedPanel(b));
    }

    /**
     * Closes the encounter window and keeps its position for toggleEncounter, then calls
     * App.instance.updateFocus; with none open nothing happens.
     */
    public final void saveEncounterPosition() {
        Widget window = this.encounterWindow;
        if (window != null) {
            this.encounterX = window.x;
            this.encounterY = window.y;
            window.close();
            this.encounterWindow = null;
            App.instance.updateFocus();
        }
    }

    /**
     * Pure toggle that keeps the position on close. On open the saved position is reused only when
     * both coordinates are above zero and the window still fits: for a 350x200 window on 1280x720,
     * encounterX must be 1 to 930 and encounterY 1 to 520, otherwise it is centred.
     */
    public final void toggleEncounter() {
        Widget window = this.encounterWindow;
        if (window != null) {
            this.encounterX = window.x;
            this.encounterY = window.y;
            window.close();
            this.encounterWindow = null;
            return;
        }
        (this.encounterWindow = new InventoryTabbedFrame(this, false)).setMinimumSize(350, 200);
        this.encounterWindow.setPreferredSize(350, 200);
        DisplaySettings screen = AppState.gameLoop.screenSize;
        if (this.encounterX > 0 && this.encounterY > 0 && this.encounterX <= (int) screen.width - this.encounterWindow.width && this.encounterY <= (int) screen.height - this.encounterWindow.height) {
            this.encounterWindow.setPosition(this.encounterX, this.encounterY);
            this.addChild(this.encounterWindow);
            return;
        }
        this.encounterWindow.setPosition((int) screen.width / 2 - this.encounterWindow.width / 2, (int) screen.height / 2 - this.encounterWindow.height / 2);
        this.addChild(this.encounterWindow);
    }

    /**
     * Pure toggle; the new window is packed before alignTo so the centring uses the packed size.
     */
    public final void toggleDialog() {
        Widget dialog = this.dialogWindow;
        if (dialog != null) {
            dialog.close();
            this.dialogWindow = null;
            return;
        }
        this.addChild(this.dialogWindow = new DialogWindow(this));
        this.dialogWindow.pack();
        this.dialogWindow.alignTo(Alignment2.CENTER);
    }

    /**
     * Pure toggle that builds a trainer card from labels, fixed icons, a creation-date line, eight
     * badges for the current map kind and a preview of the primary entity, restoring
     * trainerX/trainerY when they fit.
     */
    public final void toggleTrainerCard() {
        Widget card = this.trainerCard;
        if (card != null) {
            this.trainerX = card.x;
            this.trainerY = card.y;
            card.close();
            this.trainerCard = null;
            return;
        }
        final StatsPanel p1 = new StatsPanel();
        p1.mode = 0;
        p1.setCloseListener(new DispatchRunnable5(p1, 25, this));
        p1.setStyleName("trainercard");
        p1.setTitle("");
        p1.setFrameType(1);
        TextLabel3 nameLabel = p1.titleText = new TextLabel3((SelectionController) null);
        p1.moneyText = new TextLabel3((SelectionController) null);
        p1.balanceText = new TextLabel3((SelectionController) null);
        p1.timeText = new TextLabel3((SelectionController) null);
        p1.durationText = new TextLabel3((SelectionController) null);
        p1.scoreText = new TextLabel3((SelectionController) null);
        nameLabel.setStyleName("trainer-name");
        // Three icons come from AssetBank; sliderOne and sliderEight instead take tile regions and
        // are shown at 24x24.
        p1.sliderSix = (SpriteLabel) new SpriteLabel(32, 32, 0).model.setImage(AssetBank.getInstance().sliderSixIcon);
        p1.sliderSeven = (SpriteLabel) new SpriteLabel(32, 32, 0).model.setImage(AssetBank.getInstance().sliderSevenIcon);
        p1.sliderTwo = (SpriteLabel) new SpriteLabel(32, 32, 0).model.setImage(AssetBank.getInstance().sliderTwoIcon);
        AnimatedSprite oneSprite = new SpriteLabel(32, 32, 0).model;
        TextureCache[] frames = new TextureCache[1];
        TileCache tiles = TileCache.instance;
        frames[0] = tiles.getTileOrEmpty((short) 5431, false);
        (p1.sliderOne = (SpriteLabel) oneSprite.setRegions(frames)).model.setSize(24, 24);
        (p1.sliderEight = (SpriteLabel) new SpriteLabel(32, 32, 0).model.setRegions(tiles.getTileOrEmpty((short) 5216, false))).model.setSize(24, 24);
        final Date date = new Date();
        // createdAt is in seconds and Date takes milliseconds, hence the multiply by 1000; the
        // long literal keeps the product from overflowing int.
        date.setTime(AppState.licenseState.character.createdAt * 1000L);
        (p1.backgroundLabel = new TextLabel3(Strings2.get(1606) + " " + DateFormats.getDateFormat().format(date))).setStyleName("label-centered");
        p1.header = new DialogLayout();
        // The map kind chooses the badge flags; with no primary resource it falls back to kind 0.
        final BaseAnimationFrames findPrimaryResource = AppState.levelInfo.findPrimaryResource();
        byte game;
        if (findPrimaryResource != null) {
            game = findPrimaryResource.kind;
        } else {
            game = 0;
        }
        p1.sliderArray = new SpriteLabel[8];
        for (int i = 0; i < 8; ++i) {
            p1.sliderArray[i] = new SpriteLabel(32, 32, 0);
            final FlagRegistry serverConfig = AppState.licenseState.serverConfig;
            int n;
            // Flag id for badge i: kind 1 uses 2151+i, kind 2 1521+i, kind 4 1361+i, kind 0 2080+i
            // and any other kind 0. Kind 3 also starts at 1361+i but badges i = 2, 3, 4 take 1365,
            // 1363, 1364 instead of 1363, 1364, 1365.
            switch (game) {
                case 1: {
                    n = 2151 + i;
                    break;
                }
                case 2: {
                    n = 1521 + i;
                    break;
                }
                case 3: {
                    if (i + 1 == 3) {
                        n = 1365;
                        break;
                    }
                    if (i + 1 == 4) {
                        n = 1363;
                        break;
                    }
                    if (i + 1 == 5) {
                        n = 1364;
                        break;
                    }
                    n = 1361 + i;
                    break;
                }
                case 4: {
                    n = 1361 + i;
                    break;
                }
                case 0: {
                    n = 2080 + i;
                    break;
                }
                default: {
                    n = 0;
                    break;
                }
            }
            // Only flagged badges get a sprite, taken from the kind's row of cellGrid, or a null
            // frame when that row is missing or shorter than i+1; unflagged badge labels are still
            // added, empty.
            if (serverConfig.checkFlag(game, (short) n)) {
                final AnimatedSprite badge = p1.sliderArray[i].model;
                final TextureCacheRegion[] regions = new TextureCacheRegion[1];
                final TextureCacheRegion[] gameRegions = SpriteMap.getInstance().cellGrid[game];
                regions[0] = gameRegions != null && gameRegions.length > i ? gameRegions[i] : null;
                badge.setAtlasFrames(regions);
                final AnimatedSprite model = p1.sliderArray[i].model;
                // Kinds 2, 3 and 4 draw at scale 1 and the rest at 2; kind 2 also narrows to 16x32
                // with an 8 px x offset, and kind 3 shifts by -4 on both axes.
                model.scale = game != 2 && game != 3 && game != 4 ? 2.0F : 1.0F;
                if (game == 2) {
                    model.setOffset(8, 0);
                    p1.sliderArray[i].model.setSize(16, 32);
                } else if (game == 3) {
                    model.setOffset(-4, -4);
                }
            }
            p1.header.addChild(p1.sliderArray[i]);
        }
        p1.header.addChild(p1.titleText);
        p1.header.addChild(p1.moneyText);
        p1.header.addChild(p1.balanceText);
        p1.header.addChild(p1.timeText);
        p1.header.addChild(p1.durationText);
        p1.header.addChild(p1.backgroundLabel);
        p1.header.addChild(p1.scoreText);
        p1.header.addChild(p1.sliderSix);
        p1.header.addChild(p1.sliderOne);
        p1.header.addChild(p1.sliderTwo);
        p1.header.addChild(p1.sliderSeven);
        p1.header.addChild(p1.sliderEight);
        final SpriteLabel a2 = new SpriteLabel(256, 256, 0);
        a2.model.setOffset(0, -10);
        a2.setStyleName("spritelabeltop");
        a2.model.setSize(512, 512);
        p1.addChild(p1.header);
        p1.buildLayout();
        // The preview renders the level's primary entity at scale 2 with the high codec level.
        final Previewer renderer = new Previewer(p1, AppState.levelInfo.primary);
        p1.renderer = renderer;
        renderer.bodyType = CodecLevel.LEVEL_HIGH;
        renderer.scale = 2;
        this.trainerCard = p1;
        p1.setSize(480, 300);
        this.trainerCard.setPreferredSize(480, 300);
        DisplaySettings screen = AppState.gameLoop.screenSize;
        // Same restore rule as the encounter window: for the 480x300 card on 1280x720, trainerX
        // must be 1 to 800 and trainerY 1 to 420, otherwise the card is centred.
        if (this.trainerX > 0 && this.trainerY > 0 && this.trainerX <= (int) screen.width - this.trainerCard.width && this.trainerY <= (int) screen.height - this.trainerCard.height) {
            this.trainerCard.setPosition(this.trainerX, this.trainerY);
            this.addChild(this.trainerCard);
            return;
        }
        this.trainerCard.setPosition((int) screen.width / 2 - this.trainerCard.width / 2, (int) screen.height / 2 - this.trainerCard.height / 2);
        this.addChild(this.trainerCard);
    }

    /**
     * Pure toggle; opens a 470x320 SocialWindow that is always centred, at (405, 200) on a
     * 1280x720 screen.
     */
    public final void toggleOkWindow() {
        Widget window = this.okWindow;
        if (window != null) {
            window.close();
            this.okWindow = null;
            return;
        }
        (this.okWindow = new SocialWindow(this)).setSize(470, 320);
        this.okWindow.setPreferredSize(470, 320);
        Widget created = this.okWindow;
        DisplaySettings screen = AppState.gameLoop.screenSize;
        created.setPosition((int) screen.width / 2 - created.width / 2, (int) screen.height / 2 - created.height / 2);
        this.addChild(this.okWindow);
    }

    /**
     * Whether the chat input had focus is read before the child is added. After that, unless
     * hotkeyBar is still null, the chat input gets focus back if it had it, and otherwise the new
     * widget is passed to detachChild.
     */
    @Override
    public final void addChild(final Widget widget) {
        final ChatState chat = this.chatPanel;
        final boolean b = chat != null && chat.inputField != null && chat.inputField.hasFocus();
        super.addChild(widget);
        if (this.hotkeyBar == null) {
            return;
        }
        if (this.encounterWindow == widget) {
            AppState.initPlatform();
        }
        if (b) {
            DialogRegistry.focus(chat.inputField);
        } else {
            this.detachChild(widget);
        }
    }

    /**
     * Returns null for a null instance. There is one window per cache key: an existing one is
     * focused and returned unchanged. A new window goes to mapX/mapY when set and fitting,
     * otherwise to the centre, and its final position is stored back for the next one.
     */
    public final Host openItemWindow(final PokemonInstance g, final Widget modalParent, final ColorMode i, final boolean b) {
        if (g == null) {
            return null;
        }
        final TimeSpan key = (TimeSpan) g.cache;
        final HashMap windows = this.openWindows;
        final Host existing = (Host) windows.get(key);
        if (existing != null) {
            DialogRegistry.focus(existing);
            return existing;
        }
        // cascade each additional window from the last remembered position
        if (!windows.isEmpty() && this.mapX > 0 && this.mapY > 0) {
            // With mapX and mapY both 100 and one window open, the next opens at (128, 148); once
            // a step no longer fits, the window is centred and the cascade restarts from there.
            this.mapY += 48;
            this.mapX += 28;
        }
        final Host host2 = new Host(this, g, i, true, b);
        host2.modalParent = modalParent;
        final DisplaySettings screen = AppState.gameLoop.screenSize;
        if (this.mapX > 0 && this.mapY > 0 && this.mapX <= (int) screen.width - host2.width && this.mapY <= (int) screen.height - host2.height) {
            host2.setPosition(this.mapX, this.mapY);
        } else {
            host2.setPosition((int) screen.width / 2 - host2.width / 2, (int) screen.height / 2 - host2.height / 2);
        }
        // Stored even when the window was centred; closeItemWindow later overwrites these with the
        // closed window's position.
        this.mapX = host2.x;
        this.mapY = host2.y;
        // Stored under g.cache, the same key looked up above, so the next call for this instance
        // finds it.
        windows.put((TimeSpan) g.cache, host2);
        this.addChild(host2);
        return host2;
    }

    /**
     * Replaces any open mail window, then when show is true builds one with inbox, compose and
     * outbox tabs; money, items and monsters can be attached only when itemsEnabled ends up true.
     */
    public final void toggleMailWindow(final PokemonInstance g, final boolean show, boolean itemsEnabled) {
        Widget current = this.mailWindow;
        if (current != null) {
            current.close();
            this.mailWindow = null;
        }
        if (!show) {
            return;
        }
        AppState.initPlatform();
        final BattleSetupScreen mail = new BattleSetupScreen(true, true);
        mail.openMailId = TimeSpan.ZERO;
        mail.readSenderField = null;
        mail.readSubjectField = null;
        mail.readBodyField = null;
        mail.setStyleName("mail-window");
        mail.setTitle(Strings2.get(5827));
        mail.setFrameType(1);
        mail.setCloseListener(new DispatchTask29(mail, 1));
        final CardPanel tabs = new CardPanel();
        mail.tabs = tabs;
        tabs.setAnimated(false);
        final Background root = new Background();
        mail.rootPanel = root;
        final BaseChildGroup rootHorizontal = new ParallelGroupLayout(root);
        final BaseChildGroup[] rootColumns = new BaseChildGroup[1];
        final BaseChildGroup tabsColumn = new NodeB(root);
        tabsColumn.setGap(10);
        tabsColumn.addWidgets(tabs);
        rootColumns[0] = tabsColumn;
        rootHorizontal.addGroups(rootColumns);
        root.setHorizontalGroup(rootHorizontal);
        final BaseChildGroup rootVertical = new NodeB(root);
        rootVertical.addGroups(root.createSequentialGroup(tabs));
        root.setVerticalGroup(rootVertical);
        // A false itemsEnabled is raised to true while the party window is open; a true value is
        // kept as it is.
        if (!itemsEnabled) {
            if (App.instance.hud.partyWindow != null) {
                itemsEnabled = true;
            } else {
                itemsEnabled = false;
            }
        }
        mail.itemsEnabled = itemsEnabled;
        mail.inbox = new RowContext(mail, false);
        mail.outbox = new RowContext(mail, true);
        mail.prepare();
        mail.composePanel = new Background();
        final ScrollArea composeScroll = new ScrollArea(null);
        composeScroll.setStyleName("write-mail");
        final TextLabel3 recipientLabel = new TextLabel3(Strings2.get(5828));
        recipientLabel.setStyleName("label-field");
        final EditField recipientField = new EditField(null);
        mail.recipientField = recipientField;
        // Recipient names are a single word of letters a to z in either case, at most 16
        // characters, with spaces refused.
        recipientField.singleWord = true;
        recipientField.hint = recipientLabel.text.toString();
        recipientField.maxLength = 16;
        recipientField.allowSpaces = false;
        recipientField.setAllowedPattern("[a-zA-Z]");
        final TimeSpan ownKey = AppState.levelInfo.primaryKey;
        // Completion candidates are party room members, entries of tickA and guild members,
        // leaving out the own key; guild members whose key is in tickA are skipped, and the set
        // drops repeated names.
        final HashSet names = new HashSet<>();
        final StateHolder partyRoom = AppState.licenseState.partyRoom;
        // Without a party room an empty array makes the loop add nothing.
        for (final EntryBundle member : partyRoom == null ? new EntryBundle[0] : partyRoom.getValues()) {
            if (!member.key.equals(ownKey)) {
                names.add(member.info.label);
            }
        }
        for (final ParentedListener friend : (Iterable<ParentedListener>) AppState.licenseState.tickA) {
            names.add(friend.parent.label);
        }
        final Guild guild = AppState.licenseState.guild;
        if (guild != null) {
            for (final RankedEntry member : guild.getMembers()) {
                final ListenerRegistry friends = AppState.licenseState.tickA;
                final TimeSpan memberKey = member.key;
                if (!friends.contains(memberKey) && !member.key.equals(ownKey)) {
                    names.add(member.getName());
                }
            }
        }
        mail.recipientField.setInputHandler(new NameCompleter(1, names));
        final Button3 addButton = new Button3("+");
        addButton.setClickListener(new DispatchTask11(mail, 7, addButton));
        final TextLabel3 subjectLabel = new TextLabel3(Strings2.get(5829));
        subjectLabel.setStyleName("label-field");
        final EditField subjectField = new EditField(null);
        mail.subjectField = subjectField;
        subjectField.hint = subjectLabel.text.toString();
        subjectField.maxLength = 40;
        final TextLabel3 bodyLabel = new TextLabel3(Strings2.get(5830));
        bodyLabel.setStyleName("label-field");
        final EditField bodyField = new EditField(null);
        mail.bodyField = bodyField;
        bodyField.maxLength = 2000;
        bodyField.setFieldStyle(DateFormats.getMultilineStyle());
        bodyField.hint = bodyLabel.text.toString();
        final ScrollArea bodyScroll = new ScrollArea(bodyField);
        final Widget moneyLabel = new TextLabel3(Strings2.get(5831));
        moneyLabel.setStyleName("label-field");
        // Money ranges from 0 to 2,100,000,000, below int's maximum of 2,147,483,647, and starts
        // at 0.
        final NumberRange moneyRange = new NumberRange(0, 2100000000, 0);
        final NumberField moneyField = new NumberField(moneyRange);
        mail.moneyField = moneyField;
        moneyRange.setValueListener(new DispatchTask29(mail, 5));
        moneyField.setPrefix("$");
        moneyField.setEnabled(itemsEnabled);
        final Widget itemsLabel = new TextLabel3(Strings2.get(5832));
        itemsLabel.setStyleName("label-field");
        mail.itemSlots = new ItemSlotPanel[5];
        // Five item slots, each using one DispatchTask24 as both drag handler and onClick, with a
        // DispatchTask29 code 6 click listener on the mail.
        for (int i = 0; i < mail.itemSlots.length; i++) {
            final ItemSlotPanel slot = new ItemSlotPanel();
            slot.dragHandler = new DispatchTask24(29, slot);
            // The slot's touch runs it (ItemSlotBase.onClick, what the other item slots' menus are set as).
            slot.onClick = slot.dragHandler;
            slot.setClickListener(new DispatchTask29(mail, 6));
            slot.setEnabled(itemsEnabled);
            // When attachments are disabled each slot explains why through a tooltip shown with no
            // delay; the monster slots and the money field get the same tooltip below.
            if (!itemsEnabled) {
                slot.setTooltip(Strings2.get(5846));
                slot.tooltipDelay = 0;
            }
            mail.itemSlots[i] = slot;
        }
        final Widget monstersLabel = new TextLabel3(Strings2.get(5833));
        monstersLabel.setStyleName("label-field");
        mail.monsterSlots = new DetailSlot[5];
        for (int i = 0; i < mail.monsterSlots.length; i++) {
            final DetailSlot slot = new DetailSlot();
            slot.slotType = SlotType.PARTY;
            slot.setEnabled(itemsEnabled);
            slot.currentIcon = slot.defaultIcon;
            slot.setClickListener(new DispatchTask29(mail, 7));
            slot.onChange = new DispatchTask11(mail, 8, slot);
            if (!itemsEnabled) {
                slot.setTooltip(Strings2.get(5846));
                slot.tooltipDelay = 0;
            }
            mail.monsterSlots[i] = slot;
        }
        if (!itemsEnabled) {
            mail.moneyField.setTooltip(Strings2.get(5846));
            ((Widget) mail.moneyField).tooltipDelay = 0;
        }
        final Button3 sendButton = new Button3(Strings2.get(5834));
        mail.sendButton = sendButton;
        final Alignment2 center = Alignment2.CENTER;
        sendButton.setTextAlignment(center);
        sendButton.setClickListener(new DispatchTask29(mail, 8));
        final Button3 clearButton = new Button3(Strings2.get(5841));
        clearButton.setTextAlignment(center);
        clearButton.setClickListener(new DispatchTask29(mail, 9));
        final TextLabel3 costLabel = new TextLabel3(Strings2.get(5840));
        costLabel.setStyleName("label-field");
        final EditField costField = new EditField(null);
        mail.costField = costField;
        costField.hint = costLabel.text.toString();
        costField.setEnabled(false);
        // The cost field is read-only, and refreshCostLabel runs once here after every field it
        // might use exists.
        mail.refreshCostLabel();
        final Background form = new Background();
        // The eight form rows are registered twice, in columns for the horizontal group and in
        // rows for the vertical group, in the same order; a new row needs an entry in both arrays.
        final BaseChildGroup[] columns = new BaseChildGroup[8];
        final Widget[] recipientRow = new Widget[3];
        recipientRow[0] = recipientLabel;
        recipientRow[1] = mail.recipientField;
        recipientRow[2] = addButton;
        columns[0] = form.parallel(recipientRow);
        columns[1] = form.parallel(subjectLabel, mail.subjectField);
        columns[2] = form.parallel(bodyLabel, bodyScroll);
        columns[3] = form.parallel(moneyLabel, mail.moneyField);
        final BaseChildGroup itemsColumn = form.parallel(itemsLabel);
        itemsColumn.addWidgets(mail.itemSlots);
        columns[4] = itemsColumn;
        final BaseChildGroup monstersColumn = form.parallel(monstersLabel);
        monstersColumn.addWidgets(mail.monsterSlots);
        columns[5] = monstersColumn;
        columns[6] = form.parallel(costLabel, costField);
        final BaseChildGroup buttonsColumn = form.parallel(clearButton);
        // In the horizontal group a flexible gap separates the Clear button from Send.
        buttonsColumn.addFlexibleGap();
        buttonsColumn.addWidget(sendButton);
        columns[7] = buttonsColumn;
        final BaseChildGroup formHorizontal = new ParallelGroupLayout(form);
        formHorizontal.addGroups(columns);
        form.setHorizontalGroup(formHorizontal);
        final BaseChildGroup[] rows = new BaseChildGroup[8];
        final Widget[] recipientRow2 = new Widget[3];
        recipientRow2[0] = recipientLabel;
        recipientRow2[1] = mail.recipientField;
        recipientRow2[2] = addButton;
        rows[0] = form.createSequentialGroup(recipientRow2);
        rows[1] = form.createSequentialGroup(subjectLabel, mail.subjectField);
        rows[2] = form.createSequentialGroup(bodyLabel, bodyScroll);
        rows[3] = form.createSequentialGroup(moneyLabel, mail.moneyField);
        final BaseChildGroup itemsRow = form.createSequentialGroup(itemsLabel);
        itemsRow.addWidgets(mail.itemSlots);
        rows[4] = itemsRow;
        final BaseChildGroup monstersRow = form.createSequentialGroup(monstersLabel);
        monstersRow.addWidgets(mail.monsterSlots);
        rows[5] = monstersRow;
        rows[6] = form.createSequentialGroup(costLabel, costField);
        rows[7] = form.createSequentialGroup(clearButton, sendButton);
        form.setVerticalGroup(form.createSequentialGroup(rows));
        // The whole form scrolls inside the compose tab.
        composeScroll.setContent(form);
        final Background compose = mail.composePanel;
        final BaseChildGroup composeHorizontal = new ParallelGroupLayout(compose);
        composeHorizontal.addGroups(mail.composePanel.parallel(composeScroll));
        compose.setHorizontalGroup(composeHorizontal);
        final Background compose2 = mail.composePanel;
        final BaseChildGroup composeVertical = new NodeB(compose2);
        AppState.initPlatform();
        composeVertical.setGap(0);
        final BaseChildGroup[] composeRows = new BaseChildGroup[1];
        final BaseChildGroup scrollGroup = new ParallelGroupLayout(mail.composePanel);
        scrollGroup.addWidget(composeScroll);
        composeRows[0] = scrollGroup;
        composeVertical.addGroups(composeRows);
        compose2.setVerticalGroup(composeVertical);
        // Both mail lists build their graphs before their renderGraph panels are used as tabs.
        mail.inbox.buildGraph(null);
        mail.outbox.buildGraph(null);
        // Select listeners 2, 3 and 4 belong to the inbox, compose and outbox tabs in that order.
        mail.tabs.addTab(mail.inbox.renderGraph, Strings2.get(5835)).setSelectListener(new DispatchTask29(mail, 2));
        mail.tabs.addTab(mail.composePanel, Strings2.get(5834)).setSelectListener(new DispatchTask29(mail, 3));
        mail.tabs.addTab(mail.outbox.renderGraph, Strings2.get(5848)).setSelectListener(new DispatchTask29(mail, 4));
        mail.addChild(mail.rootPanel);
        mail.inbox.setAccountType((short) 0);
        mail.outbox.setAccountType((short) 0);
        // A given instance is attached to the new mail; unlike openItemWindow, a null g is allowed
        // here and simply skipped.
        if (g != null) {
            mail.assignUnit(g);
        }
        this.mailWindow = mail;
        mail.setSize(440, 500);
        this.mailWindow.setPreferredSize(440, 500);
        this.addChild(this.mailWindow);
        // open beside the party window when both fit on screen
        final Widget party = this.partyWindow;
        // With the party window open and room for both plus 10 px, for example party 400 and mail
        // 440 on a 1280 screen (850 < 1280), the party shifts left by half the mail width and the
        // mail opens 5 px to its right at the same height; otherwise the mail is centred.
        if (party != null) {
            final int mailWidth = this.mailWindow.width;
            if (party.width + mailWidth + 10 < (int) AppState.gameLoop.screenSize.width) {
                party.alignWithOffset(center, -mailWidth / 2, 0);
                this.mailWindow.setPosition(party.getRight() + 5, party.y);
                return;
            }
        }
        this.mailWindow.alignTo(center);
    }

    /**
     * Acts only for a session that can use the shop: refreshes the summary counts and rebuilds
     * both tabs of the counter frame when they exist.
     */
    public final void refreshHud() {
        final GameSession q = AppState.licenseState;
        if (q != null && q.canUseShop()) {
            final EncounterCounter summary = this.eventSummary;
            if (summary != null) {
                summary.refreshCounts();
            }
            final CounterFrame encounterCounter = this.encounterCounter;
            if (encounterCounter != null) {
                encounterCounter.summaryPanel.buildLayout();
                encounterCounter.historyPanel.buildLayout();
            }
        }
    }

    /**
     * Opens at most one DockablePanel per key, and a second call with the same key does nothing,
     * not even focus. The panel is centred and focused here, but layout() stacks every visible
     * popup in the map at the bottom right, so the centred spot holds only until layout() next
     * runs.
     */
    public final void openPopup(final String s) {
        if ((DockablePanel) this.popupWindows.get(s) != null) {
            return;
        }
        final DockablePanel popupWindow = new DockablePanel(s);
        this.addChild(popupWindow);
        popupWindow.pack();
        final DisplaySettings screen = AppState.gameLoop.screenSize;
        popupWindow.setPosition((int) screen.width / 2 - popupWindow.width / 2, (int) screen.height / 2 - popupWindow.height / 2);
        DialogRegistry.focus(popupWindow.focusTarget);
        // Stored last; this map is what layout() and the duplicate check above read.
        this.popupWindows.put(s, popupWindow);
    }

    /**
     * Four fixed entries plus a fifth when GameConfig.flagE is set; ActionTask13 codes 2 to 5
     * carry the choice back to this HUD.
     */
    public final WrappingFilter buildMenu() {
        final WrappingFilter m1 = new WrappingFilter(Strings2.get(1126));
        m1.addItem(Strings2.get(5500), new ActionTask13(this, 2));
        m1.addItem(Strings2.get(9150), new ActionTask13(this, 3));
        m1.addItem(Strings2.get(1128), new ActionTask13(this, 4));
        m1.addItem(Strings2.get(5670), new DeferredAction4(8));
        if (GameConfig.flagE) {
            m1.addItem(Strings2.get(16807203), new ActionTask13(this, 5));
        }
        return m1;
    }

    /**
     * Keeps the closed window's position as the next cascade start, then removes and closes it; an
     * unknown key is ignored.
     */
    public final void closeItemWindow(final TimeSpan timeSpan) {
        final Widget window = (Host) this.openWindows.get(timeSpan);
        if (window == null) {
            return;
        }
        this.mapX = window.x;
        this.mapY = window.y;
        this.openWindows.remove(timeSpan);
        window.close();
    }

    /**
     * Re-applies layout settings: the hotkey bar is reset, the pager bar docked bottom-left 100 px
     * in and locked, the minimap aligned to the bottom corner chosen by DateFormats.minimapOnLeft,
     * the summary position restored and the chat mode applied, then the root bar is laid out
     * again.
     */
    public final void applyHudLayout() {
        final ChatState chat = this.chatPanel;
        AppState.initPlatform();
        this.hotkeyBar.resetPosition();
        final EffectsPanel effects = this.pagerBar;
        AppState.initPlatform();
        final Alignment2 bottomLeft = Alignment2.BOTTOMLEFT;
        effects.setDock(bottomLeft, 100, 0);
        effects.movable = false;
        effects.resizable = false;
        effects.setFrameType(1);
        AppState.initPlatform();
        final boolean minimapOnLeft = DateFormats.minimapOnLeft;
        final Widget map = this.minimap;
        if (minimapOnLeft) {
            map.alignTo(bottomLeft);
        } else {
            map.alignTo(Alignment2.BOTTOMRIGHT);
        }
        final EncounterCounter summary = this.eventSummary;
        if (summary != null) {
            summary.restorePosition();
        }
        chat.setChatMode(DateFormats.chatMode);
        this.rootWindow.refreshLayout();
    }

    /**
     * Shorthand for openItemWindow with the normal colour mode and a false flag, dropping the
     * returned window.
     */
    public final void showItem(final PokemonInstance g, final Widget widget) {
        this.openItemWindow(g, widget, ColorMode.NORMAL, false);
    }

    /**
     * The controller is read now, when posting, and handed to the runnable, which soundPool runs
     * later together with the widget and flag.
     */
    public final void postRunnable(final Widget widget, final boolean b) {
        final BaseGameController controller = AppState.gameLoop.controller;
        ServiceRegistry2.soundPool.post(new ActionRunnable13(this, controller, b, widget));
    }

    /**
     * Pure toggle; the new window is packed before alignTo so the centring uses the packed size.
     */
    public final void toggleTrade() {
        Widget trade = this.tradeWindow;
        if (trade != null) {
            trade.close();
            this.tradeWindow = null;
            return;
        }
        this.addChild(this.tradeWindow = new WordPingWindow(this));
        this.tradeWindow.pack();
        this.tradeWindow.alignTo(Alignment2.CENTER);
    }

    /**
     * Closing runs the window's onClose callback before closing it, whatever b is; opening happens
     * only when none was open and b is true, and the callback goes to the new TownMap.
     */
    public final void toggleConfirm(final boolean b, final DelayedTaskRunnable callback) {
        final TownMap confirm = this.confirmWindow;
        if (confirm != null) {
            final Runnable onClose = confirm.onClose;
            if (onClose != null) {
                onClose.run();
            }
            this.confirmWindow.close();
            this.confirmWindow = null;
            return;
        }
        if (!b) {
            return;
        }
        this.addChild(this.confirmWindow = new TownMap(this, callback));
    }

    /**
     * Replaces the banner. The new one is at least 285x50 and sits 60 px from the left, centred on
     * the line at a third of the screen height: on a 720 px screen a 50 px banner gets y = 240 -
     * 25 = 215.
     */
    public final void showBanner(final boolean b, final byte b2, final boolean b3, final String[] array, final TimeSpan[] array2) {
        Widget banner = this.bannerWindow;
        if (banner != null) {
            banner.close();
            this.bannerWindow = null;
        }
        if (!b) {
            return;
        }
        (this.bannerWindow = new ChannelSwitchMenu(b2, b3, array, array2)).setMinimumSize(285, 50);
        this.bannerWindow.setPreferredSize(285, 50);
        Widget created = this.bannerWindow;
        created.setPosition(60, (int) AppState.gameLoop.screenSize.height / 3 - created.height / 2);
        this.addChild(this.bannerWindow);
    }

    /**
     * Closes an open toast and returns; with none open it always opens one, and b and n only go to
     * the ConfirmDialog6 rather than deciding whether it opens.
     */
    public final void toggleToast(final short n, final boolean b) {
        Widget toast = this.toastWindow;
        if (toast != null) {
            if (toast != null) {
                toast.close();
                this.toastWindow = null;
            }
            return;
        }
        this.addChild(this.toastWindow = new ConfirmDialog6(this, b, n));
    }

    /**
     * Replaces the loading window; false only closes it.
     */
    public final void toggleLoading(final boolean b) {
        Widget loading = this.loadingWindow;
        if (loading != null) {
            loading.close();
            this.loadingWindow = null;
        }
        if (!b) {
            return;
        }
        (this.loadingWindow = new ChannelWidget()).setMinimumSize(210, 50);
        this.loadingWindow.setPreferredSize(210, 50);
        // It takes the size it asks for before it is centred by it.
        this.loadingWindow.pack();
        Widget created = this.loadingWindow;
        DisplaySettings screen = AppState.gameLoop.screenSize;
        created.setPosition((int) screen.width / 2 - created.width / 2, (int) screen.height / 2 - created.height / 2);
        this.addChild(this.loadingWindow);
    }

    /**
     * Pure toggle; opening needs a session with a party and otherwise does nothing. The card
     * reopens at chatX/chatY when both are above zero and the 600x400 card still fits, for example
     * chatX 1 to 680 on a 1280-wide screen, and it takes focus in either case.
     */
    public final void toggleProfile() {
        Widget card = this.profileCard;
        if (card != null) {
            this.chatX = card.x;
            this.chatY = card.y;
            card.close();
            this.profileCard = null;
            return;
        }
        final GameSession licenseState = AppState.licenseState;
        if (licenseState == null) {
            return;
        }
        final DexState party = licenseState.party;
        if (party == null) {
            return;
        }
        (this.profileCard = new DexCard(this, party)).setSize(600, 400);
        this.profileCard.setPreferredSize(600, 400);
        final DisplaySettings screen = AppState.gameLoop.screenSize;
        if (this.chatX > 0 && this.chatY > 0 && this.chatX <= (int) screen.width - this.profileCard.width && this.chatY <= (int) screen.height - this.profileCard.height) {
            this.profileCard.setPosition(this.chatX, this.chatY);
            this.addChild(this.profileCard);
            DialogRegistry.focus(this.profileCard);
            return;
        }
        this.profileCard.setPosition((int) screen.width / 2 - this.profileCard.width / 2, (int) screen.height / 2 - this.profileCard.height / 2);
        this.addChild(this.profileCard);
        DialogRegistry.focus(this.profileCard);
    }

    /**
     * Without shop access both the summary and the counter frame are removed and forgotten; with
     * access the frame is toggled, so a call while it is open closes it. AppState.licenseState
     * must be set.
     */
    public final void updateEncounterCounter() {
        if (!AppState.licenseState.canUseShop()) {
            final EncounterCounter summary = this.eventSummary;
            if (summary != null) {
                this.removeChild(summary);
                this.eventSummary = null;
            }
            final CounterFrame counter = this.encounterCounter;
            if (counter != null) {
                this.removeChild(counter);
                this.encounterCounter = null;
            }
            return;
        }
        this.toggleEncounterCounter();
    }

    /** The counter's frame opened or closed, as updateEncounterCounter goes on past its paid check. */
    final void toggleEncounterCounter() {
        // Opening builds a CounterFrame with a summary tab and a history tab, each with its own
        // keyboard navigation graph, and also adds the encounter summary with its setting switched
        // on; closing removes only the frame.
        final CounterFrame encounterCounter = this.encounterCounter;
        if (encounterCounter == null) {
            if (encounterCounter == null) {
                AppState.initPlatform();
                final CounterFrame p1 = new CounterFrame(true, true);
                p1.resizable = true;
                p1.setTitle(Strings2.get(8188));
                p1.setStyleName("encounter-counter-frame");
                p1.setFrameType(1);
                p1.setCloseListener(new ActionTask13(this, 13));
                final TableWidget2 a5 = new TableWidget2();
                final CardPanel e2 = new CardPanel();
                final ReportScreen na1 = new ReportScreen();
                na1.sortOrder = SortOrder7.DEFAULT;
                na1.setStyleName("encounter-counter-summary");
                na1.useFixedHeight = true;
                na1.useFixedWidth = false;
                final FlexLayout h11 = na1.model;
                h11.cellDefaults.pad(2.0F);
                h11.setSpacing(5.0F);
                final TextLabel3 valueLabel = new TextLabel3((SelectionController) null);
                na1.valueLabel = valueLabel;
                valueLabel.setStyleName("cell-right");
                final EditField filter = new EditField(null);
                na1.filter = filter;
                AppState.initPlatform();
                filter.setInputHandler(new InputRule(22));
                filter.setSubmitListener(new CommandDispatcher(9, na1));
                final Code[] ge = Code.ORDER_A;
                final ObservableList items = new ObservableList(ge);
                final ComboBox modeSelector = new ComboBox(items);
                na1.modeSelector = modeSelector;
                // The mode selector and the history sorter both start from the saved
                // encounterCounterType, and the total toggle from encounterCounterShowTotal.
                modeSelector.setSelected(Code.fromCode(ClientSettings.encounterCounterType));
                modeSelector.setChangeListener(new SummaryListener(na1, 0));
                na1.label = new TextLabel3(Strings2.get(8179));
                final ToggleButtonWidget target = new ToggleButtonWidget();
                na1.target = target;
                target.setChecked(ClientSettings.encounterCounterShowTotal);
                target.setClickListener(new SummaryListener(na1, 1));
                final Button3 t = new Button3(Strings2.get(8185));
                na1.primaryButton = t;
                t.setClickListener(new SummaryListener(na1, 2));
                t.setStyleName("cell-button");
                final TextLabel3 scoreLabel = new TextLabel3("-");
                na1.scoreLabel = scoreLabel;
                scoreLabel.setStyleName("cell-right");
                final TableWidget2 parentView = na1.parentView = new TableWidget2();
                h11.addLabel(Strings2.get(8180) + ": ").left();
                final Cell2 valueCell = h11.add(valueLabel);
                valueCell.minWidth(100.0F);
                valueCell.left();
                final Cell2 parentCell = h11.add(parentView);
                parentCell.colspan = 2;
                parentCell.right();
                parentCell.top();
                final Cell2 selectorCell = h11.add(modeSelector);
                selectorCell.expandX();
                selectorCell.top();
                selectorCell.fillX();
                h11.row().padTop(5.0F);
                final Cell2 totalCell = h11.addLocalizedLabel(8167);
                totalCell.left();
                totalCell.pad(5.0F);
                h11.add(scoreLabel).left();
                final Cell2 filterCell = h11.add(new Widget());
                filterCell.colspan = 2;
                filterCell.expand();
                final Cell2 filterInner = filterCell.table.add(filter);
                filterInner.expandX();
                filterInner.fillX();
                h11.row().padTop(5.0F);
                final TableWidget2 tableView = na1.tableView = new TableWidget2();
                final ScrollArea contentPane = new ScrollArea(tableView);
                na1.contentPane = contentPane;
                contentPane.setScrollbars(2);
                contentPane.overscroll = false;
                final Cell2 contentCell = h11.add(contentPane);
                contentCell.grow();
                contentCell.colspan = 6;
                // Summary navigation: the selector goes right to the total toggle and down to the
                // filter, the toggle right to the button and down to the filter, the button down
                // to the filter, and the filter down to the scroll area, where focus starts.
                final TaskGraph sz = new TaskGraph(na1);
                sz.setInitialFocus(contentPane);
                final SelectionController selectorNode = sz.nodeOf(modeSelector);
                selectorNode.setRight(target);
                selectorNode.setDown(filter);
                selectorNode.makeDefault();
                final SelectionController targetNode = sz.nodeOf(target);
                targetNode.setDown(filter);
                targetNode.setRight(t);
                sz.nodeOf(t).setDown(filter);
                sz.nodeOf(filter).setDown(contentPane);
                na1.setNavigation(sz);
                na1.buildLayout();
                p1.summaryPanel = na1;
                final TableBuilder cl = new TableBuilder();
                cl.setStyleName("encounter-counter-history");
                final ObservableList items2 = new ObservableList(ge);
                final ComboBox sorter = new ComboBox(items2);
                cl.sorter = sorter;
                sorter.setSelected(Code.fromCode(ClientSettings.encounterCounterType));
                sorter.setChangeListener(new HistoryListener(cl, 0));
                final LocalizedLabel o = new LocalizedLabel(8159);
                final ToggleButtonWidget settings = new ToggleButtonWidget();
                cl.settings = settings;
                settings.setClickListener(new HistoryListener(cl, 1));
                final TableWidget2 a6 = new TableWidget2();
                final Cell2 lpt1 = a6.model.add(o);
                lpt1.pad(5.0F);
                lpt1.addBeside(settings);
                final TextLabel3 countLabel = new TextLabel3("0");
                cl.countLabel = countLabel;
                countLabel.setStyleName("cell-right");
                final FlexLayout h12 = cl.model;
                h12.cellDefaults.pad(2.0F);
                h12.setSpacing(5.0F);
                h12.resetDefaults();
                final Cell2 countTitle = h12.addLabel(Strings2.get(8172));
                countTitle.left();
                countTitle.pad(5.0F);
                final Cell2 countCell = h12.add(countLabel);
                countCell.minWidth(100.0F);
                countCell.left();
                h12.add(new Widget()).expand();
                final Cell2 sorterCell = h12.add(sorter);
                sorterCell.top();
                sorterCell.fillX();
                h12.row().padTop(5.0F);
                final Cell2 settingsCell = h12.add(a6);
                settingsCell.colspan = 4;
                settingsCell.fillY();
                settingsCell.fillX();
                h12.row().padTop(5.0F);
                final TableWidget2 owner = cl.owner = new TableWidget2();
                final ScrollArea container = new ScrollArea(owner);
                cl.container = container;
                container.setScrollbars(2);
                container.overscroll = false;
                final Cell2 containerCell = h12.add(container);
                containerCell.colspan = 4;
                containerCell.grow();
                cl.buildLayout();
                // History navigation only links the sorter down to its scroll area, where focus
                // starts.
                final TaskGraph sz2 = new TaskGraph(cl);
                sz2.setInitialFocus(container);
                sz2.nodeOf(sorter).setDown(container);
                cl.setNavigation(sz2);
                p1.historyPanel = cl;
                e2.addTab(na1, Strings2.get(8189));
                e2.addTab(cl, Strings2.get(8190));
                final Cell2 ns = a5.model.add(e2);
                ns.grow();
                ns.setSpacing(5.0F);
                ns.pad(6.0F);
                // The frame's own graph starts on the tab panel; the task scheduled on it goes
                // through MainHud.instance, which requireNonNull rejects if no HUD has finished
                // its constructor.
                final TaskGraph sz3 = new TaskGraph(p1);
                sz3.setInitialFocus(e2);
                sz3.pending.add(new DispatchRunnable6(sz3, 23, e2));
                final MainHud hud = instance;
                Objects.requireNonNull(hud);
                sz3.scheduleRunnable(new ActionTask13(hud, 14));
                p1.setNavigation(sz3);
                p1.addChild(a5);
                this.encounterCounter = p1;
                this.addChild(p1);
                // Packed and laid out after adding so alignTo centres the final size.
                this.encounterCounter.pack();
                this.encounterCounter.refreshLayout();
                this.encounterCounter.alignTo(Alignment2.CENTER);
            } else {
                this.detachChild(encounterCounter);
            }
            // Opening the frame also turns on the summary and marks settings dirty, so update()
            // keeps the summary shown afterwards.
            if (this.eventSummary == null) {
                this.addChild(this.eventSummary = new EncounterCounter());
                ClientSettings.showEncounterCounter = true;
                ClientSettings.dirty = true;
            }
        } else {
            // Closing leaves eventSummary and showEncounterCounter as they are.
            this.removeChild(encounterCounter);
            this.encounterCounter = null;
        }
    }

    /**
     * Pure toggle; b only matters when nothing is open, and the new window asks for 640x480 and is
     * centred.
     */
    public final void togglePoints(final boolean b) {
        Widget points = this.pointsWindow;
        if (points != null) {
            points.close();
            this.pointsWindow = null;
            return;
        }
        if (!b) {
            return;
        }
        (this.pointsWindow = new PointsWindow(this)).setPreferredSize(640, 480);
        Widget created = this.pointsWindow;
        DisplaySettings screen = AppState.gameLoop.screenSize;
        created.setPosition((int) screen.width / 2 - created.width / 2, (int) screen.height / 2 - created.height / 2);
        this.addChild(this.pointsWindow);
    }

    /**
     * Stacks docked windows at the bottom right, 96 px in from the right edge, starting one root
     * bar height from the bottom when the root bar is attached and visible. With a 40 px root bar
     * and popups 100 and 80 tall, the offsets are -40 and -140, and the next docked window gets
     * -220.
     */
    @Override
    public final void layout() {
        final Widget root = this.rootWindow;
        final Widget b01 = root.parent;
        int i = 0;
        int n = (b01 != null && root.visible) ? -root.height : 0;
        AppState.initPlatform();
        // stack docked popups upwards from the bottom right corner
        for (final DockablePanel ep0 : (Collection<DockablePanel>) this.popupWindows.values()) {
            // Popups come in HashMap iteration order, which does not follow the order they were
            // opened.
            if (ep0.visible && ep0.layout.visible) {
                ep0.alignWithOffset(Alignment2.BOTTOMRIGHT, -96, n);
                n -= ep0.getOuterHeight();
            }
        }
        // The shared minimized dialog, sorter, side sheet and labelled flag follow in that order;
        // one that is not docked is moved to (90000, 90000) and takes no room in the stack.
        final LabelledFlag sharedMinimized = this.sharedMinimized;
        if (sharedMinimized != null && sharedMinimized.visible && sharedMinimized.layout.visible) {
            if (sharedMinimized.isDocked()) {
                sharedMinimized.alignWithOffset(Alignment2.BOTTOMRIGHT, -96, n);
                n -= sharedMinimized.getOuterHeight();
            } else {
                sharedMinimized.setPosition(90000, 90000);
            }
        }
        final Sorter sorterWindow = this.sorterWindow;
        if (sorterWindow != null && sorterWindow.visible && sorterWindow.layout.visible) {
            if (sorterWindow.isDocked()) {
                sorterWindow.alignWithOffset(Alignment2.BOTTOMRIGHT, -96, n);
                n -= sorterWindow.getOuterHeight();
            } else {
                sorterWindow.setPosition(90000, 90000);
            }
        }
        final SideSheet sideSheet = this.sideSheet;
        if (sideSheet != null && sideSheet.visible && sideSheet.layout.visible) {
            if (sideSheet.isDocked()) {
                sideSheet.alignWithOffset(Alignment2.BOTTOMRIGHT, -96, n);
                n -= sideSheet.getOuterHeight();
            } else {
                sideSheet.setPosition(90000, 90000);
            }
        }
        final LabelledFlag labelledFlag = this.labelledFlag;
        if (labelledFlag != null && labelledFlag.visible && labelledFlag.layout.visible) {
            if (labelledFlag.isDocked()) {
                labelledFlag.alignWithOffset(Alignment2.BOTTOMRIGHT, -96, n);
                labelledFlag.getOuterHeight();
            } else {
                labelledFlag.setPosition(90000, 90000);
            }
        }
        // The GM panel and the tooltip layer are packed and pinned at (0, 0).
        final Widget gmPanel = this.gmPanel;
        if (gmPanel != null) {
            gmPanel.pack();
            gmPanel.setPosition(0, 0);
        }
        final TooltipLayer tooltipLayer = this.tooltipLayer;
        if (tooltipLayer != null) {
            tooltipLayer.pack();
            tooltipLayer.setPosition(0, 0);
        }
        final Widget debugTable = this.debugTable;
        debugTable.pack();
        final Widget summary = this.eventSummary;
        // The debug table sits 5 px below the top right, pushed left by 135 px plus the summary
        // width: a 200 px summary gives an x offset of -335, no summary gives -135.
        final int mh = summary != null ? summary.width : i;
        AppState.initPlatform();
        debugTable.alignWithOffset(Alignment2.TOPRIGHT, -135 - mh, 5);
        final Widget summaryPanel = this.eventSummary;
        if (summaryPanel != null) {
            summaryPanel.pack();
        }
        final Widget counter = this.encounterCounter;
        if (counter != null) {
            counter.pack();
        }
        // The chat frame is packed and kept at the top left; the hotkey and pager bars are packed
        // in place.
        final Widget chatFrame = this.chatFrame;
        chatFrame.pack();
        AppState.initPlatform();
        chatFrame.alignTo(Alignment2.TOPLEFT);
        this.hotkeyBar.pack();
        this.pagerBar.pack();
    }

    /**
     * true shows the chat frame and hides the panel, false the reverse, and update() keeps the
     * frame hidden while the panel is visible; the panel is then passed to detachChild.
     */
    public final void setChatVisible(final boolean ej1) {
        final ChatState chat = this.chatPanel;
        chat.setVisible(!ej1);
        this.chatFrame.setVisible(ej1);
        this.detachChild(chat);
    }

    /**
     * Four entries, ActionTask13 codes 7 to 9 and DeferredAction4 code 9, with the App's chat
     * types set as the menu source.
     */
    public final WrappingFilter buildChatMenu() {
        final WrappingFilter m1 = new WrappingFilter(Strings2.get(1126));
        m1.addItem(Strings2.get(1649), new ActionTask13(this, 7));
        m1.addItem(Strings2.get(1120), new ActionTask13(this, 8));
        m1.addItem(Strings2.get(1113), new ActionTask13(this, 9));
        m1.addItem(Strings2.get(1121), new DeferredAction4(9));
        m1.setSource(App.instance.getChatTypes());
        return m1;
    }

    /**
     * Replaces the StatsWindow held in trainerWindow; it is added, then packed, then centred, so
     * the centring uses the packed size.
     */
    public final void toggleIncubatorFrame(final boolean b) {
        Widget window = this.trainerWindow;
        if (window != null) {
            window.close();
            this.trainerWindow = null;
        }
        if (!b) {
            return;
        }
        this.addChild(this.trainerWindow = new StatsWindow(this));
        this.trainerWindow.pack();
        Widget created = this.trainerWindow;
        DisplaySettings screen = AppState.gameLoop.screenSize;
        created.setPosition((int) screen.width / 2 - created.width / 2, (int) screen.height / 2 - created.height / 2);
    }

    /**
     * Replaces the BoardFrame in the same add, pack, centre order; false only closes it.
     */
    public final void toggleEvent(final boolean b) {
        Widget window = this.eventWindow;
        if (window != null) {
            window.close();
            this.eventWindow = null;
        }
        if (!b) {
            return;
        }
        this.addChild(this.eventWindow = new BoardFrame(this));
        this.eventWindow.pack();
        Widget created = this.eventWindow;
        DisplaySettings screen = AppState.gameLoop.screenSize;
        created.setPosition((int) screen.width / 2 - created.width / 2, (int) screen.height / 2 - created.height / 2);
    }

    /**
     * Does nothing without a pending dialog. Otherwise it reports the change to the controller
     * with TimeSpan.ZERO, sends a NetCommand with the text for the dialog's mode when that mode is
     * nonzero and its callback is positive, and then closes and forgets the dialog.
     */
    public final void closeDialog() {
        if (this.pendingDialog != null) {
            AppState.initPlatform();
            AppState.gameLoop.controller.onEntityChanged(true, TimeSpan.ZERO);
            final ItemShopPanel dialog = this.pendingDialog;
            if (dialog.mode != 0 && dialog.callback.isPositive()) {
                final MessageDispatcher renderer = AppState.renderer;
                final int mode = this.pendingDialog.mode;
                final ItemDescriptor[] array = new ItemDescriptor[0];
                String s;
                if (mode == 0) {
                    s = "";
                } else {
                    s = Strings2.format(mode, array);
                }
                final MaterialType kind = MaterialType.KIND_MINUS_1;
                final TimeSpan callback = this.pendingDialog.callback;
                renderer.handleRequest(new NetCommand(s, kind, callback, null));
            }
            this.pendingDialog.close();
            this.pendingDialog = null;
        }
    }

    /**
     * Clears confirmDialog or auxWindow when that widget is removed here; other window fields are
     * cleared by their own close methods.
     */
    @Override
    public final boolean removeChild(final Widget widget) {
        if (widget == this.confirmDialog) {
            this.confirmDialog = null;
        } else if (widget == this.auxWindow) {
            this.auxWindow = null;
        }
        if (this.hotkeyBar != null && this.encounterWindow == widget) {
            AppState.initPlatform();
        }
        return super.removeChild(widget);
    }

    /**
     * While lockCount is nonzero the call re-posts itself to soundPool with the same arguments and
     * returns, repeating until the lock is released; then the pending dialog is replaced, packed
     * so its size is known, and placed from the HUD's outer size and offset.
     */
    public final void showDialog(final int n, final TimeSpan callback, final boolean shopMode, final boolean lockOnZero, final boolean extinguishCondition) {
        if (this.lockCount != 0) {
            ServiceRegistry2.soundPool.post(() -> this.showDialog(n, callback, shopMode, lockOnZero, extinguishCondition));
            return;
        }
        Widget current = this.pendingDialog;
        if (current != null) {
            current.close();
            this.pendingDialog = null;
        }
        (this.pendingDialog = new ItemShopPanel(this, n, callback, shopMode, lockOnZero, extinguishCondition)).setVisible(true);
        this.pendingDialog.pack();
        final Widget dialog = this.pendingDialog;
        final int offsetX = this.getOffsetX();
        final int x = DuelUtils.scaleIndex(this.getOuterWidth(), this.pendingDialog.width, 2, offsetX);
        final int offsetY = this.getOffsetY();
        dialog.setPosition(x, DuelUtils.scaleIndex(this.getOuterHeight(), this.pendingDialog.height, 2, offsetY));
        this.addChild(this.pendingDialog);
    }

    /**
     * Pure toggle for the InstanceWindow.
     */
    public final void toggleList() {
        Widget window = this.listWindow;
        if (window != null) {
            window.close();
            this.listWindow = null;
            return;
        }
        this.addChild(this.listWindow = new InstanceWindow(this));
    }

    /**
     * Closes and forgets the map frame; with none open nothing happens.
     */
    public final void closeMap() {
        Widget map = this.mapFrame;
        if (map != null) {
            map.close();
            this.mapFrame = null;
        }
    }

    /**
     * Does nothing while a blocking screen is up. Otherwise it toggles per request key: a new key
     * gets a ShinyEncounterScreen 30 px below the top, a known key closes its screen through
     * removeProfile. Both run holding the map's monitor, which removeProfile takes again, allowed
     * since Java monitors are reentrant.
     */
    public final void openProfile(final TimedRecord request) {
        if (AppState.gameLoop.blockingScreen != null) {
            return;
        }
        synchronized (this.profileWindows) {
            if (!this.profileWindows.containsKey(request.key)) {
                final ShinyEncounterScreen wh = new ShinyEncounterScreen(request);
                this.profileWindows.put(request.key, wh);
                this.addChild(wh);
                wh.pack();
                wh.alignWithOffset(Alignment2.TOP, 0, 30);
                this.detachChild(wh);
                return;
            }
            this.removeProfile(request.key);
        }
    }

    /**
     * Replaces the guide; false only closes it. The BrokerWindow gets true while the party window
     * is open, otherwise b2.
     */
    public final void openGuide(final PokemonInstance g, final boolean b, final boolean b2) {
        Widget guide = this.guideWindow;
        if (guide != null) {
            guide.close();
            this.guideWindow = null;
        }
        if (!b) {
            return;
        }
        final boolean partyOpen = this.partyWindow != null ? true : b2;
        this.addChild(this.guideWindow = new BrokerWindow(g, partyOpen));
        DialogRegistry.focus(this.guideWindow);
    }

    /**
     * Replaces the item chooser; if the new dialog reports it is not shown, it is closed and the
     * field cleared, so itemUseDialog is non-null only for a shown dialog.
     */
    public final void openItemChooser(final PacketHandler2 source, final TimeSpan timeSpan, final PokemonInstance g, final byte b) {
        Widget current = this.itemUseDialog;
        if (current != null) {
            current.close();
            this.itemUseDialog = null;
        }
        final ItemUseDialog bn = new ItemUseDialog(source, timeSpan, g, b);
        this.itemUseDialog = bn;
        if (!bn.shown) {
            bn.close();
            this.itemUseDialog = null;
            return;
        }
        this.addChild(bn);
        this.itemUseDialog.pack();
        Widget created = this.itemUseDialog;
        DisplaySettings screen = AppState.gameLoop.screenSize;
        created.setPosition((int) screen.width / 2 - created.width / 2, (int) screen.height / 2 - created.height / 2);
    }

    /**
     * Defers the pair to soundPool as a DispatchTask with code 22 on this HUD.
     */
    public final void postTask(final SlotPair3 zt) {
        ServiceRegistry2.soundPool.post(new DispatchTask(this, 22, zt));
    }

    /**
     * Closes whichever of the guild window or the no-guild dialog is open and stops there.
     * Otherwise, when b is true, it opens the no-guild dialog for a session without a guild, else
     * the 485x300 guild window centred.
     */
    public final void toggleServerList(final boolean b) {
        Widget servers = this.serverList;
        if (servers != null) {
            servers.close();
            this.serverList = null;
            return;
        }
        Widget empty = this.emptyServerList;
        if (empty != null) {
            empty.close();
            this.emptyServerList = null;
            return;
        }
        if (!b) {
            return;
        }
        if (AppState.licenseState.guild == null) {
            if (empty != null) {
                empty.close();
            }
            this.addChild(this.emptyServerList = new GuildFoundDialog());
            return;
        }
        (this.serverList = new GuildWindow(this)).setSize(485, 300);
        this.serverList.setPreferredSize(485, 300);
        Widget created = this.serverList;
        DisplaySettings screen = AppState.gameLoop.screenSize;
        created.setPosition((int) screen.width / 2 - created.width / 2, (int) screen.height / 2 - created.height / 2);
        this.addChild(this.serverList);
    }

    /**
     * Closes and forgets the friends window, then lets the App update focus; with none open
     * nothing happens.
     */
    public final void closeFriends() {
        Widget friends = this.friendsWindow;
        if (friends != null) {
            friends.close();
            this.friendsWindow = null;
            App.instance.updateFocus();
        }
    }

    /**
     * Closing the old error window also resets GameSession.pendingErrorCode and the status bar
     * progress to 0. When b is true the replacement goes 60 px from the left on the third-height
     * line, like the banner, and takes focus.
     */
    public final void showError(final boolean b, final ItemCategory itemCategory) {
        Widget error = this.errorWindow;
        if (error != null) {
            error.close();
            this.errorWindow = null;
            GameSession.pendingErrorCode = 0;
            StatusBar.instance.setProgress((short) 0, (short) 0);
        }
        if (!b) {
            return;
        }
        (this.errorWindow = new FrameSink(itemCategory)).setMinimumSize(285, 50);
        this.errorWindow.setPreferredSize(285, 50);
        Widget created = this.errorWindow;
        created.setPosition(60, (int) AppState.gameLoop.screenSize.height / 3 - created.height / 2);
        this.addChild(this.errorWindow);
        DialogRegistry.focus(this.errorWindow);
    }

    /**
     * Removes under the map's lock, then closes the screen; an unknown key does nothing.
     */
    public final void removeProfile(final TimeSpan timeSpan) {
        synchronized (this.profileWindows) {
            final Widget profileCard = (ShinyEncounterScreen) this.profileWindows.remove(timeSpan);
            if (profileCard != null) {
                profileCard.close();
                return;
            }
        }
    }

    /**
     * Replaces the base frame. When b is true it lists one button per allowed tree entry, then one
     * per seeded entry held in the profile, sorted, and finally one more button.
     */
    public final void toggleBaseFrame(final boolean b) {
        Widget current = this.baseFrame;
        if (current != null) {
            current.close();
            this.baseFrame = null;
        }
        if (!b) {
            return;
        }
        final PagerView n = new PagerView();
        n.selectedIndex = 0;
        n.items = new ArrayList<>();
        n.setStyleName("base-frame-padded");
        n.setTitle(Strings2.get(8));
        n.setFrameType(1);
        final Background listPanel = new Background();
        n.listPanel = listPanel;
        listPanel.setHorizontalGroup(new ParallelGroupLayout(listPanel));
        listPanel.setVerticalGroup(new NodeB(listPanel));
        final ScrollArea scroll = new ScrollArea(listPanel);
        n.scroll = scroll;
        scroll.setScrollbars(2);
        n.addChild(scroll);
        // A tree entry is listed when its code is -1 or the server flag for (kind, code) is set,
        // and its flags are -1 or equal the primary entity's kind.
        for (final ItemDescriptor2 zv : (Collection<ItemDescriptor2>) TreeRegistry.INSTANCE.byId.values()) {
            final short code = zv.code;
            if (code != -1 && !AppState.licenseState.serverConfig.checkFlag(zv.kind, code)) {
                continue;
            }
            final byte flags = zv.flags;
            if (flags != -1 && flags != AppState.levelInfo.primary.stateData.kind) {
                continue;
            }
            final short s = (short) zv.type;
            final Button3 dx = new Button3(zv.description + " " + zv.getDisplayName());
            dx.setClickListener(new ToggleEventTask(n, s, 0));
            n.listPanel.horizontalGroup.addWidget(dx);
            n.listPanel.verticalGroup.addWidget(dx);
            n.items.add(dx);
        }
        final ArrayList list = new ArrayList<>();
        final ShortKeyHashMap entries = ItemSeeder.INSTANCE.handler;
        final Iterator iterator = entries.values().iterator();
        while (iterator.hasNext()) {
            final ShortBox q = (ShortBox) iterator.next();
            final FlagRegistry serverConfig = AppState.licenseState.serverConfig;
            final short value = q.value;
            // Scans serverConfig.profile from the end and stops at the first match, so each seeded
            // entry is listed once even if its value repeats: profile [4, 9, 4] with value 4
            // matches at index 2.
            final ShortArrayList owned = serverConfig.profile;
            int i = owned.size;
            // search the owned ids from the end
            while (true) {
                final int i1 = i - 1;
                if (i <= 0) {
                    break;
                }
                if (owned.data[i1] == value) {
                    if (i1 >= 0) {
                        list.add(q);
                    }
                    break;
                }
                i = i1;
            }
        }
        // Sorted with ItemComparator code 10 before buttons are made, so button order follows that
        // comparator.
        Collections.sort(list, new ItemComparator(10, n));
        for (final ShortBox q2 : (ArrayList<ShortBox>) list) {
            final short e8 = q2.value;
            String label2 = "???";
            // Both label parts fall back to ??? when SlotTable5 has no entry; otherwise the first
            // is the string whose id is the entry's kind plus 190120.
            final TypedRecord lpt = SlotTable5.DEFAULT.findEntry((byte) 1, q2.value);
            String s2;
            if (lpt != null) {
                s2 = Strings2.get(lpt.getKind() + 190120);
            } else {
                s2 = "???";
            }
            final TypedRecord lpt2 = SlotTable5.DEFAULT.findEntry((byte) 1, q2.value);
            if (lpt2 != null) {
                label2 = lpt2.getName();
            }
            final Button3 dx = new Button3(s2 + " " + label2);
            dx.setClickListener(new ToggleEventTask(n, e8, 1));
            n.listPanel.horizontalGroup.addWidget(dx);
            n.listPanel.verticalGroup.addWidget(dx);
            n.items.add(dx);
        }
        // The final button, running TaskRunnable3 with code 13, is added after all entries.
        final Button3 dx2 = new Button3(Strings2.get(65));
        dx2.setClickListener(new TaskRunnable3(13, n));
        n.listPanel.horizontalGroup.addWidget(dx2);
        n.listPanel.verticalGroup.addWidget(dx2);
        n.items.add(dx2);
        n.setMinimumSize(210, 250);
        n.setPreferredSize(210, 250);
        this.baseFrame = n;
        final DisplaySettings screen = AppState.gameLoop.screenSize;
        n.setPosition((int) screen.width / 2 - n.width / 2, (int) screen.height / 2 - n.height / 2);
        this.addChild(this.baseFrame);
    }

    /**
     * Starts from empty: clears every tracker and every row of the debug table, then adds one
     * tracker row per available event, 10 px apart, keyed by that event.
     */
    public final void rebuildEvents() {
        final HashMap eventTrackers = this.eventTrackers;
        eventTrackers.clear();
        final TableWidget2 debugTable = this.debugTable;
        debugTable.model.clear();
        for (final SeasonalEvent g : SeasonalEvent.VALUES_COPY) {
            if (g.isAvailable()) {
                EventTracker c;
                // The tracker class comes from EventTypeTable.indices at the event's index; values
                // 1 to 7 are handled, any other throws IllegalStateException, so a new event type
                // needs its own case here.
                switch (EventTypeTable.indices[g.index]) {
                    case 1: {
                        c = new XmasHuntProgressEvent();
                        break;
                    }
                    case 2: {
                        c = new HalloweenEvent();
                        break;
                    }
                    case 3: {
                        c = new SimpleEventPanel(CodeMapper.INSTANCE);
                        break;
                    }
                    case 4: {
                        c = new SimpleEventPanel(ShortCodeMapper.INSTANCE);
                        break;
                    }
                    case 5: {
                        c = new SimpleEventPanel(CodeTable2.INSTANCE);
                        break;
                    }
                    case 6: {
                        // Case 6 builds a StatusPanel: a 54 px button with a sprite at scale 3
                        // beside a table holding a progress bar over a right-aligned label, with
                        // the bar starting at 0.
                        final StatusPanel hs = new StatusPanel();
                        c = hs;
                        hs.tracker = new IntervalTimer(100);
                        c.setStyleName("event-tracker");
                        final TableWidget2 m = new TableWidget2();
                        final ProgressBar progressBar = new ProgressBar();
                        hs.progressBar = progressBar;
                        final TextLabel3 infoLabel = new TextLabel3(Strings2.format(16800212, "20"));
                        hs.infoLabel = infoLabel;
                        infoLabel.wrapText = false;
                        infoLabel.autoScale = true;
                        final FlexLayout grid = m.model;
                        grid.add(progressBar).expand();
                        grid.row();
                        grid.add(infoLabel).right();
                        final ResizableButton button = new ResizableButton();
                        hs.layoutRoot = button;
                        final AnimatedSprite sizer = button.sizer;
                        sizer.setRegions(FrameCatalog.INSTANCE.lookup((byte) 10, 294, false).getSlots());
                        AppState.initPlatform();
                        sizer.scale = 3.0F;
                        sizer.setOffset(-18, -25);
                        button.setStyleName("button");
                        button.setClickListener(new StatusDetailsTask(hs, 1));
                        final FlexLayout trackerGrid = c.model;
                        final Cell2 lpt = trackerGrid.add(button);
                        AppState.initPlatform();
                        lpt.size(54.0F);
                        lpt.pad(5.0F);
                        final Cell2 barCell = trackerGrid.add(m);
                        barCell.pad(5.0F);
                        barCell.expand();
                        progressBar.setStyleName("event-progressbar-halloween");
                        progressBar.setValue(0.0F);
                        break;
                    }
                    case 7: {
                        // Case 7 builds the same shape with a 36 px button at scale 2, a label
                        // starting at 0/0 and a bar cell at least 100 px wide.
                        final CoopProgressPanel jl = new CoopProgressPanel();
                        c = jl;
                        jl.timer = new IntervalTimer(100);
                        c.setStyleName("event-tracker");
                        final ProgressBar progressBar = new ProgressBar();
                        jl.progressBar = progressBar;
                        final TableWidget2 m = new TableWidget2();
                        jl.progressTable = m;
                        final TextLabel3 progressLabel = new TextLabel3("0/0");
                        jl.progressLabel = progressLabel;
                        progressLabel.wrapText = false;
                        progressLabel.autoScale = true;
                        final FlexLayout grid = m.model;
                        grid.add(progressBar).expand();
                        grid.row();
                        grid.add(progressLabel).right();
                        final ResizableButton button = new ResizableButton();
                        jl.infoButton = button;
                        final AnimatedSprite sizer = button.sizer;
                        sizer.setRegions(TileCache.instance.getTile((short) 1526));
                        sizer.scale = 2.0F;
                        sizer.setOffset(-9, -6);
                        button.setStyleName("button");
                        button.setClickListener(new DispatchTask24(6, c));
                        final FlexLayout trackerGrid = c.model;
                        final Cell2 lpt = trackerGrid.add(button);
                        lpt.size(36.0F);
                        lpt.pad(5.0F);
                        final Cell2 barCell = trackerGrid.add(m);
                        barCell.minWidth(100.0F);
                        barCell.pad(5.0F);
                        barCell.expand();
                        progressBar.setStyleName("event-progressbar-cny-coop");
                        progressBar.setValue(0.0F);
                        break;
                    }
                    default: {
                        throw new IllegalStateException();
                    }
                }
                // buildLayout runs on every tracker before it joins the table, the panels built by
                // constructors included.
                c.buildLayout();
                final FlexLayout grid = debugTable.model;
                grid.add(c).expandX();
                grid.row().padTop(10.0F);
                eventTrackers.put(g, c);
            }
        }
        // Layout is refreshed once, after every row is in.
        this.refreshLayout();
    }
}
