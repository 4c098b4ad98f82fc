package app.core;

import java.util.ArrayList;

/**
 * The root screen manager: the screen shown, the dialog above it, the HUD and the toasts.
 */
public class App extends Widget {

    /** The screen shown under the dialogs; null before the first setScreen. */
    public Widget currentScreen;

    /** Messages waiting to be shown as toasts, oldest first. */
    public final ArrayList<String> toasts = new ArrayList<>();

    /**
     * The last App made is the one the rest of the client reaches through instance and current.
     */
    public App() {
        instance = this;
        fpsLabel.setVisible(DateFormats.showFps);
        addChild(fpsLabel);
        // The menu strip at the top right, whose button slides in the game's menu.
        ItemButton menuButton = new ItemButton(Strings2.get(1161), (short) 5001);
        upperPanel = new BoxLayout(menuButton);
        menuPanel = new GameMenuPanel((BoxLayout) upperPanel);
        menuButton.addListener(() -> menuPanel.setMenuVisible(true));
        addChild(upperPanel);
        addChild(menuPanel);
    }

    /**
     * The game's menu (settings, links and exit; in game also the HUD's windows and the shop),
     * slid in from the right by the button of the menu strip (upperPanel, which the encounter
     * counter stacks below), which it moves off the screen while it shows.
     */
    public final GameMenuPanel menuPanel;

    /** The frame rate, shown over the screens while the settings ask for it (DateFormats.showFps). */
    public final FpsCounter fpsLabel = new FpsCounter();

    public static App instance;

    /** The debug tools' host (BattlePacket pauses the game through its console). */
    public static final DebugConsole.Host host = new DebugConsole.Host();

    /**
     * The widget tree's key input: the platform's input hands each key here as it goes down
     * (type 9, repeats included) and up (10), and the focused widget (DialogRegistry.active) is
     * offered it while it is shown on this root; a focus left on a widget since removed or hidden
     * takes none; a key it leaves goes to the widgets holding it, nearest first, each by its own
     * handling (a panel that walks its buttons by keys: MoveTutorPanel). An open popup (a combo's
     * list, a menu) takes the keys alone, as it takes the pointer: its own handling offers them to
     * its entries and closes it on the back key. A key press no focus took goes to the renderer's
     * current task, if any not yet released; else a back key closes the window on top (topWindow)
     * by its onBack; what is left goes to the HUD's bar. True when one took it.
     */
    public boolean dispatchKey(KeyEvent2 event) {
        Widget top = openPopup();
        if (top != null) {
            return top.handleInput(event);
        }
        Widget focused = DialogRegistry.active instanceof Widget ? (Widget) DialogRegistry.active : null;
        // A dialog laid over the root takes the keys while it is shown: a focus outside it takes none.
        Widget over = dialogOver();
        Widget up = focused;
        while (up != null && up != this && up != over && up.visible) {
            up = up.parent;
        }
        if (up == (over != null ? over : this) && (focused.handleInput(event) || takenByHolders(focused, event))) {
            return true;
        }
        if (over != null) {
            return false;
        }
        // The task over the world (an NPC's question) reads the key by its key handler, as the
        // first commit's SpriteMapView hands it the back key.
        AbstractTask2 task = AppState.renderer != null ? AppState.renderer.takeNextEntity() : null;
        if (task != null && !task.released && event.isDown()) {
            return task.isValidIndex(event.keyCode);
        }
        Widget window = topWindow();
        if (event.isDown() && DateFormats.matchesInput(event.keyCode, ActionTypes.BACK)) {
            if (window != null) {
                window.onBack();
                return true;
            }
            if (runBackEdge(this)) {
                return true;
            }
        }
        // A key none of these took goes to the HUD's bar, by its own handling: its menu, shop and
        // back keys (HudPanel), which no focus inside the bar need reach it for.
        return hud != null && hud.parent == this && hud.visible && hud.rootWindow.visible && takenByOwn(hud.rootWindow, event);
    }

    /**
     * Runs the back action of the topmost shown widget under widget whose navigation holds one
     * (its graph's back edge, type 6, on its root: the guild window's); false when none does.
     */
    private static boolean runBackEdge(Widget widget) {
        for (int i = widget.children.size() - 1; i >= 0; i--) {
            Widget child = widget.children.get(i);
            if (child.visible && runBackEdge(child)) {
                return true;
            }
        }
        GraphEdge edge = widget.navigation == null ? null : widget.navigation.findEdge(widget, widget, 6);
        if (edge == null) {
            return false;
        }
        for (Object action : edge.callbacks) {
            ((Runnable) action).run();
        }
        return true;
    }

    /**
     * Offers the key to the focused widget's holders below this root, nearest first, each by its
     * own handling only: offering set, so none hands it to its other children.
     */
    private boolean takenByHolders(Widget focused, KeyEvent2 event) {
        for (Widget holder = focused.parent; holder != this; holder = holder.parent) {
            if (takenByOwn(holder, event)) {
                return true;
            }
        }
        return false;
    }

    /** Offers the key to the widget by its own handling only: offering set, it hands it to none of its children. */
    private static boolean takenByOwn(Widget widget, KeyEvent2 event) {
        boolean was = widget.offering;
        widget.offering = true;
        try {
            return widget.handleInput(event);
        } finally {
            widget.offering = was;
        }
    }

    /**
     * The window on top: the dialog over the screens while one shows, else the view open on top
     * (the last of openViews shown on this root: a HUD window, the PC); null when none is. The
     * code names no such window for the back key; these are the two lists it keeps (a choice).
     */
    private Widget topWindow() {
        if (dialog != null && dialog.parent == this && dialog.visible) {
            return dialog;
        }
        for (int i = openViews.size - 1; i >= 0; i--) {
            Widget view = (Widget) openViews.get(i);
            if (view.visible && view.drawContext != null) {
                return view;
            }
        }
        return null;
    }

    /**
     * The dialog laid over the root (widget: the rename dialog over the character list, a dropped
     * connection's) while it is shown, or null.
     */
    private Widget dialogOver() {
        return widget != null && widget.parent == this && widget.visible ? widget : null;
    }

    /** The topmost window open over the root under the point that is no popup (an InfoWindow: a completion list), or null. */
    private Widget infoWindowAt(int x, int y) {
        ArrayList<Widget> windows = this.drawContext != null ? this.drawContext.windows : new ArrayList<>();
        for (int i = windows.size() - 1; i >= 0; i--) {
            Widget window = windows.get(i);
            if (window instanceof InfoWindow && window.visible && window.contains(x, y)) {
                return window;
            }
        }
        return null;
    }

    /** The popup (a combo's list, a menu) open on top of the root's windows, or null when none is. */
    private Widget openPopup() {
        ArrayList<Widget> windows = this.drawContext != null ? this.drawContext.windows : null;
        Widget top = windows == null || windows.isEmpty() ? null : windows.get(windows.size() - 1);
        return top instanceof PopupWindowBase || top instanceof MenuContainer ? top : null;
    }

    /** The widget that took the press of the pointer held down (pointerId), and whether it moved since. */
    public Widget pointerTarget;
    public int pointerId;
    public boolean pointerMoved;

    /**
     * The widget tree's pointer input: the event (its x, y in GUI units) goes to the widget under
     * it, then up its parents until one takes it. True when one took it. The moves and the release
     * of a pointer whose press was taken go to the widget that took it, the first move marked as a
     * drag's start (dragStart). The slots' drag listeners read the point as cellX, cellY.
     */
    public boolean dispatchPointer(KeyEvent2 event) {
        event.cellX = event.x;
        event.cellY = event.y;
        // The party frame's drop reads the same point as pointerX, pointerY.
        event.pointerX = event.x;
        event.pointerY = event.y;
        Widget top = openPopup();
        if (top != null) {
            // An open popup (a combo's list, a menu) takes the pointer alone: inside, the widget under it;
            // outside, the popup, which closes on a click (type 5, which a release also is). None
            // up to the draw context may take it (a press beside a menu's entries).
            Widget target = top.contains(event.x, event.y) ? top.widgetAt(event.x - top.x, event.y - top.y) : top;
            while (target != null && !target.handleInput(event)) {
                target = target.parent;
            }
            if (event.type == 4 && this.drawContext.windows.contains(top)) {
                KeyEvent2 click = new KeyEvent2();
                click.type = 5;
                click.x = event.x;
                click.y = event.y;
                click.pointer = event.pointer;
                dispatchPointer(click);
            }
            return true;
        }
        Widget held = this.pointerTarget;
        if (held != null && event.pointer == this.pointerId && event.type != 3) {
            event.dragStart = event.type == 6 && !this.pointerMoved;
            this.pointerMoved |= event.type == 6;
            if (event.type == 4) {
                this.pointerTarget = null;
            }
            return held.handleInput(event);
        }
        // A window over the root that is no popup (an edit field's completion list) takes the touches
        // on it; a dialog laid over the root takes them while it is shown: one its parts leave goes
        // no further (not to the list under it).
        Widget over = infoWindowAt(event.x, event.y);
        over = over != null ? over : dialogOver();
        Widget under = over == null ? widgetAt(event.x, event.y)
                : over.contains(event.x, event.y) ? over.widgetAt(event.x - over.x, event.y - over.y) : over;
        for (Widget target = under; target != null; target = target == over ? null : target.parent) {
            if (target.handleInput(event)) {
                if (event.type == 3) {
                    this.pointerTarget = event.taker != null ? event.taker : target;
                    this.pointerId = event.pointer;
                    this.pointerMoved = false;
                }
                return true;
            }
        }
        return over != null;
    }

    /** Set from the section's connect until the level's entry (or the login's failure). */
    public boolean blocking;

    public void setBlocking(boolean blocking) {
        this.blocking = blocking;
    }

    /**
     * The login screen, the screen shown, the in-game HUD (which keeps its windows inside itself)
     * and the dialog (the character list, the login queue, a view, a confirmation: each places its
     * panel in the screen's area itself) cover the whole root, as does the game loop's window
     * (widget: a dropped connection's dialog); the frame rate takes its own size.
     */
    @Override
    public void layoutChildren() {
        for (Widget screen : new Widget[] {loginScreen, currentScreen, hud, dialog, widget}) {
            if (screen != null && screen.parent == this) {
                screen.setPosition(getInnerX(), getInnerY());
                screen.setSize(getInnerWidth(), getInnerHeight());
            }
        }
        // So does an NPC's task screen that no anchor places (MessageDispatcher.handleRequest: the
        // message box), which places its panels in the screen's area itself as a dialog does.
        for (Widget task : children) {
            if (task instanceof AbstractTask2 && !((AbstractTask2) task).isReady()) {
                task.setPosition(getInnerX(), getInnerY());
                task.setSize(getInnerWidth(), getInnerHeight());
            }
        }
        fpsLabel.pack();
        // The menu strip and the menu stay above the screens; the strip sits at the top right.
        upperPanel.pack();
        if (!menuPanel.shown) {
            upperPanel.setPosition(getInnerWidth() - upperPanel.width - 5, getInnerY());
        }
        menuPanel.refreshLayout();
        // Moved up only when another child came above them: a move lays the root out again, and
        // a layout each frame would hold the sliding menu at its place.
        int top = getChildCount() - (toastLabel != null && toastLabel.parent == this ? 2 : 1);
        if (indexOf(menuPanel) != top || indexOf(upperPanel) != top - 1) {
            bringToFront(upperPanel);
            bringToFront(menuPanel);
        }
        if (toastLabel != null) {
            toastLabel.pack();
            toastLabel.setPosition(getInnerX() + (getInnerWidth() - toastLabel.width) / 2,
                    getInnerY() + getInnerHeight() - toastLabel.height - 48);
            bringToFront(toastLabel);
        }
    }

    /**
     * Marks the root inactive: it stays shown, since the level's entry deactivates it over the HUD
     * it has just opened on it; the login's part on it ends there: the character list (the dialog,
     * and the screen its choice set) leaves, and the blocking its choice set ends.
     */
    @Override
    public void setActive(boolean active) {
        this.active = active;
        if (!active) {
            hide();
            setScreen(null);
            setBlocking(false);
        }
    }

    /** Takes the screen shown off the root. */
    public void clearScreen() {
        if (currentScreen != null) {
            closeScreen(currentScreen);
        }
    }

    /** Whether a dialog covers the screen; the HUD hides its parts under one. */
    public boolean isOverlayOpen() {
        return dialog != null;
    }

    /**
     * The screen shown, or null while only the world and the HUD are up: one that has left the root
     * (the hatching scene's message box, closed at its end) is no longer shown.
     */
    public Widget getActiveScreen() {
        return currentScreen != null && currentScreen.parent == this ? currentScreen : null;
    }

    public MainHud hud;

    /** The last world touch in GUI coordinates (TouchDragHandler), where the pick's menu opens. */
    public final Vector2 pointerPos = new Vector2();

    public void closeScreen(Widget screen) {
        removeChild(screen);
        if (currentScreen == screen) {
            currentScreen = null;
        }
    }

    /** Whether screen is the one shown with no dialog over it, so the keys meant for it reach it. */
    public static boolean isInForeground(Widget screen) {
        App app = instance;
        return app != null && app.currentScreen == screen && app.dialog == null;
    }

    public static boolean hasFocus(App arg0) {
        return false;
    }

    public Widget widget;

    public static PopupOverlay overlayManager = new PopupOverlay();

    public void showDialog(Widget dialog) {
        this.dialog = dialog;
        attach(dialog);
    }

    /** A confirmation goes up as any dialog does (Widget's form of the call, which its callers reach on the App, shows nothing). */
    @Override
    public void showDialog(ConfirmDialog8 dialog) {
        showDialog((Widget) dialog);
    }

    /** A count dialog goes up as any dialog does (Widget's form of the call shows nothing); its openers find it among the children. */
    @Override
    public void addDialog(AmountDialog dialog) {
        showDialog((Widget) dialog);
    }

    public void showMessage(String text) {
        showToast(text);
    }

    public static final Logger2 LOG = LoggerFactory.getLogger(App.class);

    public static boolean isBlocked(AbstractPanel arg0) {
        return false;
    }

    public static boolean isCovered(Object arg0) {
        return false;
    }

    public static boolean isFocused(GuildWindow arg0) {
        return false;
    }

    public static Object config;

    public static BaseGameController activeController;

    public void showDialog(String key, Widget dialog) {
        showDialog(dialog);
    }

    public static boolean isBusy(MainHud arg0) {
        return false;
    }

    public static boolean isInputCaptured(InstanceWindow arg0) {
        return false;
    }

    public void show(Widget widget) {
        attach(widget);
    }

    /** A confirmation shown goes up as a dialog, sized and in the middle (showDialog). */
    public void show(ConfirmDialog8 dialog) {
        showDialog(dialog);
    }

    /** Brings the widget to the front, the last of the root's children, as a container's detachChild does (ContainerLayout). */
    public void detachChild(Widget widget) {
        bringToFront(widget);
    }

    public void addChild(Widget widget) {
        if (instance != null && instance != this) {
            instance.addChild(widget);
        } else {
            super.addChild(widget);
        }
    }

    /** The character list's build put off by reload; DispatchRunnable5 21, the build, cancels it. */
    public ScheduledTask2 pending;

    public static Logger2 logger;

    public static void current() {
    }

    public static Object graphics;

    /**
     * Takes the widget off its parent, the root or the one it sits in. The dialog taken off (closed
     * by its own button) covers the screen no more, so the HUD shows its parts again.
     */
    public boolean removeChild(Widget widget) {
        if (widget == null || widget.parent == null) {
            return false;
        }
        if (widget == this.dialog) {
            this.dialog = null;
        }
        // The login queue's screen is shown as the dialog: gone, a later queue opens a new one.
        if (widget == this.sizeDialog) {
            this.sizeDialog = null;
        }
        return widget.parent == this ? super.removeChild(widget) : widget.parent.removeChild(widget);
    }

    public void hide() {
        if (dialog != null) {
            removeChild(dialog);
            dialog = null;
        }
    }

    public void setScreen(Widget screen) {
        if (currentScreen != null && currentScreen != screen) {
            removeChild(currentScreen);
        }
        currentScreen = screen;
        if (screen != null) {
            attach(screen);
        }
    }

    /** The views open on screen (ViewBase2 lists itself while shown and attached). */
    public ArrayBase openViews = new ArrayBase();

    /** Queues the text as a toast; any thread may call it, the frame shows it (onUpdate). */
    public void showToast(String text) {
        synchronized (toasts) {
            toasts.add(text);
        }
    }

    /** The toast shown, over the screens; null while none shows. */
    public TextLabel3 toastLabel;

    /** When the toast shown went up (ms). */
    public long toastShownAt;

    /**
     * Shows the toasts waiting one at a time, each for two seconds (an Android short toast's time,
     * which the code's own toasts take), in a label centred near the bottom of the screen.
     */
    @Override
    public void onUpdate(DrawContext context) {
        long now = System.currentTimeMillis();
        if (toastLabel != null && now - toastShownAt >= 2000L) {
            super.removeChild(toastLabel);
            toastLabel = null;
        }
        if (toastLabel == null) {
            synchronized (toasts) {
                if (!toasts.isEmpty()) {
                    toastLabel = new TextLabel3(toasts.remove(0));
                    toastLabel.setName("toast");
                    toastShownAt = now;
                    addChild(toastLabel);
                }
            }
        }
    }

    /** Shows text as a toast, as showToast(text); the second argument (null where called) goes unused. */
    public void show(String text, Object unused) {
        showToast(text);
    }

    /**
     * Puts the widget on the root, in front; one already on it stays where it is: the login's end
     * attaches the login screen again (StepRunnable 6, off the GL thread), which is not to come
     * over the character list shown by then.
     */
    public void attach(Widget widget) {
        if (widget.parent != this) {
            addChild(widget);
        }
    }

    /** Whether the login's steps hold the GUI (setBlocking): the world's walk waits meanwhile (FrameLoop). */
    public static boolean isModal(App arg0) {
        return arg0.blocking;
    }

    public Widget pendingDialog;

    public static boolean getActiveDialog(App arg0) {
        return false;
    }

    public Widget upperPanel;

    public Widget leaderPanel;

    /** The open screens server messages update (each null while not open). */
    public OpenScreens screens = new OpenScreens();

    /** Takes the tooltip showTooltip put on the root off it (the breeding panel's hint as its slot fills or it closes). */
    public void flushPending() {
        if (this.tooltip != null) {
            removeChild(this.tooltip);
            this.tooltip = null;
        }
    }

    /** The tooltip showTooltip put on the root, which flushPending takes off; null while none stands. */
    public Widget tooltip;

    /** The dialogs open and attached (BaseDialog lists itself). */
    public ArrayBase openDialogs = new ArrayBase();

    public ShopScreen screen;

    public LoginScreen loginScreen;

    public static AppLogger output = new AppLogger();

    public MainHud itemView;

    public Widget dialog;

    /** The login queue's window SizePacket opened, kept so later packets update it; null until one comes. */
    public QueueScreen sizeDialog;

    public Widget header;

    public Widget popupWidget;

    /** Closes the item popup shown (popupWidget), as a slot that takes a new item no longer shows the old one. */
    public void clearSelection() {
        Widget popup = popupWidget;
        if (popup != null) {
            popup.close();
            popupWidget = null;
        }
    }

    /** Starts the game over so its data loads afresh (the debug menu's reload), as the platform's reload does. */
    public void reload() {
        AppState.dataManager.reload();
    }

    /**
     * Builds the character list again (DispatchRunnable5 21) once the session's characters stop
     * coming: each character's message (StateSynchronizer) puts the build off, held as pending,
     * which the build cancels, so one list shows and its auto-login presses once.
     */
    public void reload(GameSession session) {
        if (pending != null) {
            pending.cancel();
        }
        // How long the build waits for the next character (the code gives none): 250 ms, as the
        // code's other put-off request (CommandDispatcher 12, the account search) waits.
        TaskScheduler3.schedule(pending = new TaskRunnable6(new DispatchRunnable5(this, 21, session)), 0.25F);
    }

    /**
     * Opens the ROM screen, the HUD menu's entry 1175 (the screen's title): a slot for each ROM
     * type, 0 to 4, and the language choice. One open already stays, the only one on the root.
     */
    public void openSettings() {
        if (dialog instanceof RomSelectScreen) {
            return;
        }
        RomSelectScreen screen = new RomSelectScreen(true, true);
        screen.romTypes = new byte[] {0, 1, 2, 3, 4};
        screen.slotButtons = new Button3[screen.romTypes.length];
        screen.romSize = new ArchiveExtractor();
        // How often the import's progress bar is updated (ms); the code gives no interval.
        screen.romProgress = new IntervalTimer(100);
        screen.buildMenu();
        showDialog(screen);
    }

    public void exitGame() {
        hide();
        if (ServiceRegistry2.soundPool != null) {
            ServiceRegistry2.soundPool.finish();
        }
    }

    /**
     * Logs out (the game menu's mobile-menu-settings button, a dropped connection's dialog): a
     * session still standing is ended first (GameSession.shutdown), whose teardown on the GL
     * thread comes back here; then the dialog and the HUD go and the login form shows again, its
     * button taking a new login.
     */
    public void logout() {
        GameSession session = AppState.licenseState;
        if (session != null && !session.loggedOff) {
            session.shutdown();
            return;
        }
        hide();
        if (hud != null) {
            removeChild(hud);
            hud = null;
        }
        setBlocking(false);
        StepHost form = (StepHost) loginWidget;
        form.setBusy(true);
        setScreen(form);
    }

    /** The compliance dialog the login shows for a refused session; null while none is up. */
    public Widget complianceWidget;

    /** Puts the widget on the root, above the screen. */
    public void addWidget(Widget widget) {
        attach(widget);
    }

    /** Brings a widget on the root to the front and shows it. */
    public void showWidget(Widget widget) {
        widget.setVisible(true);
        DialogRegistry.show(widget);
    }

    public Widget loginWidget;

    public Widget pendingWidget;

    /** The battle's window (a BattleWindow) while a battle shows; nothing sets it yet. */
    public Widget battleWindow;

    /** The panel shown over the app while it fades in or out (DeferredAction11 ends its fade); nothing sets it yet. */
    public Widget activePanel;

    /**
     * The menu for the player named (a name clicked in chat, a friend or guild row, a player
     * touched in the world), shown at x, y by the caller: labelled with the name, and holding the
     * entries the caller adds (the guild window's rank and removal entries). The menu's own
     * entries are not in the code: their actions are (CommandRunnable kinds 1 to 16, whose
     * leftover locals name the root screen they were made in, and ActionTask19), but no line
     * names their labels' text ids, so it adds none.
     */
    public WrappingFilter createMenu(int x, int y, String name) {
        return new WrappingFilter(name);
    }

    public int level;

    public LockFreeQueue taskQueue;

    /** The avatar customizer while one is open; null otherwise. */
    public AvatarCustomizer customizer;

    /**
     * Opens the avatar customizer in the mode given for the character whose key is given (ZERO
     * for none), in the layout widgetType picks; an open customizer closes first. A null mode
     * only closes it.
     */
    public void setQuality(Quality mode, TimeSpan character, byte widgetType) {
        if (this.customizer != null) {
            removeChild(this.customizer);
            this.customizer = null;
        }
        if (mode != null) {
            this.customizer = new AvatarCustomizer(widgetType, this, mode, character);
            show(this.customizer);
        }
    }

    /** Closes the avatar customizer (its work is done or dropped), then runs next, if any. */
    public void schedule(Runnable next, TimeSpan character, byte widgetType) {
        setQuality(null, character, widgetType);
        if (next != null) {
            next.run();
        }
    }

    /**
     * Builds the character list again from the session's characters (DispatchRunnable5 21, as
     * reload does, at once): a character was deleted (ActionPacket3) or renamed (NameChangeResult).
     */
    public void removeFrom(GameSession arg0) {
        new DispatchRunnable5(this, 21, arg0).run();
    }


    public void updateFocus() {
    }

    public Object getChatTypes() {
        return null;
    }

    public boolean paused;

    public static PopupOverlay overlay = new PopupOverlay();

    public void showMessage(String arg0, Object arg1) {
        showMessage(arg0);
    }

    /** Shows the text as a toast (as showToast(text)); the second value is the caller's tag. */
    public void showAlert(String arg0, Object arg1) {
        showToast(arg0);
    }

    /**
     * Uses field effect 505 or 1030 of a creature from the widget given (an item slot, or the
     * party frame) on another player's creature: a menu at x, y of the players on the level whose
     * creatures the session knows (the party room's members, EntryBundle.parts), an entry for each
     * creature (HeadshotMenuButton), which sends the use and then the follow-up (DeferredCallback).
     * A point not given (the party frame's) is the widget's own place.
     */
    public static void useOn(Widget source, PokemonInstance creature, short effectId, Object x, Object y, Object then) {
        WrappingFilter menu = new WrappingFilter();
        StateHolder room = AppState.licenseState.partyRoom;
        TimeSpan own = AppState.levelInfo.primaryKey;
        for (BaseEntity2 entity : AppState.levelInfo) {
            EntryBundle member = room == null || !(entity instanceof Job2) || own.equals(entity.cache) ? null
                    : (EntryBundle) ((java.util.Map) room.secondary).get(entity.cache);
            if (member != null && member.parts != null) {
                for (Packet3 part : member.parts) {
                    menu.add(new HeadshotMenuButton(member.info.label, (Job2) entity,
                            new DeferredCallback(creature, effectId, (Job2) entity, part, (Runnable) then, 0)));
                }
            }
        }
        // With no one to pick, the menu says so, as the mail's recipient menu does (DispatchTask11 7).
        if (menu.entries.size() == 0) {
            menu.add(new ButtonFactory("--"));
        }
        int atX = x instanceof Number ? ((Number) x).intValue() : source.getAbsoluteX();
        int atY = y instanceof Number ? ((Number) y).intValue() : source.getAbsoluteY();
        KeyboardMenuManager.showAtPoint(menu, source, atX, atY);
    }

    public static Object menu;

    /** Request dialogs (SpanHolders) waiting their turn; the first shows once the open one closes. */
    public final ArrayList queue = new ArrayList();

    /** The layers shown over the scene (a sign-up layer the server can reset). */
    public final SceneLayers scenes = new SceneLayers();

    /**
     * The slots' move menu (a PC slot's menu touch; an entry of the creature menu, ContextMenuTask):
     * a box of the PC with room for them all moves them to its first free places.
     */
    public WrappingFilter buildContextMenu(Object arg0, ContextInfo arg1) {
        Unit2[] items = (Unit2[]) arg0;
        // Titled with the party menu's move to the PC box (2301): the code names no title of its own.
        WrappingFilter menu = new WrappingFilter(Strings2.get(2301));
        for (Cell2 cell : arg1.controller.slotCells) {
            if (cell.widget instanceof BoxButton && ((BoxButton) cell.widget).state2 != arg1) {
                BoxButton box = (BoxButton) cell.widget;
                Unit2[] targets = (Unit2[]) java.util.stream.IntStream.range(0, items.length)
                        .mapToObj(new IndexedFactory2(arg1.controller, box.state2)).toArray(Unit2[]::new);
                if (!java.util.Arrays.asList(targets).contains(null)) {
                    menu.add(new ButtonFactory(box.labelText, new DispatchTask20(items, 0, targets)));
                }
            }
        }
        return menu;
    }

    /**
     * A PC slot's tap or right click: the creature menu of the slots (ContextMenuTask), with the
     * open breeding panel or trade as its panel; the slots' selection leaves out select all.
     */
    public void startDrag(ContextInfo arg0, Object arg1, PcSlotNode arg2, int arg3, int arg4, boolean arg5) {
        MainHud hud = MainHud.instance;
        Widget panel = hud.tradeScreen != null ? hud.tradeScreen : hud.optionsWindow;
        new ContextMenuTask(this, panel, (Unit2[]) arg1, arg2, panel instanceof MultiSelection, arg2.state.hasPendingWork(), arg0.controller, arg0, arg3, arg4).run();
    }

    /** Ends the drag the app carries, if any; startDrag keeps none yet, so there is nothing to end. */
    public void cancelDrag() {
    }

    /** The root's test toggle (the debug panel's expandable-menu test flips it). */
    public boolean toggled;

    public void setToggled(boolean toggled) {
        this.toggled = toggled;
    }

    /**
     * Shows the tooltip on top of everything, in place of the one shown before, under the anchor on
     * the screen for BOTTOM and over it otherwise; sized once on the root, where it takes its theme.
     */
    public void showTooltip(Widget anchor, Widget tooltip, Alignment2 side) {
        flushPending();
        addChild(this.tooltip = tooltip);
        tooltip.pack();
        int y = side == Alignment2.BOTTOM ? anchor.getAbsoluteY() + anchor.height : anchor.getAbsoluteY() - tooltip.height;
        tooltip.setPosition(anchor.getAbsoluteX(), y);
    }

    /** Shows a line of text as a tooltip at the anchor, as showTooltip does with a widget. */
    public void showTooltip(Widget anchor, String text, Alignment2 side) {
        showTooltip(anchor, new TextLabel3(text), side);
    }

    public void showAt(InventoryScreen arg0, Object arg1, Alignment2 arg2) {
    }

    /** The first open widget of the class given (the root's tree searched depth first), or null. */
    public Widget findWindow(Class<?> type) {
        java.util.ArrayDeque<Widget> open = new java.util.ArrayDeque<>(children);
        while (!open.isEmpty()) {
            Widget widget = open.poll();
            if (type.isInstance(widget)) {
                return widget;
            }
            open.addAll(widget.children);
        }
        return null;
    }
}
