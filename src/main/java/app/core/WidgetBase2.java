package app.core;

/**
 * A widget that panels and windows build on.
 */
public class WidgetBase2 extends Widget {
    public void onVisibilityChanged(boolean arg0) {
    }

    public boolean hidden;

    public Object dismissOnSelect;

    public void setTimeoutMillis(int arg0) {
    }

    public void setHighlight(Object arg0) {
        this.highlight = arg0;
    }

    /** The state key a window's fade (AbstractPanel.attachState's fader) is timed by: the tooltip's fade key. */
    public static InternedName sharedName = FadeTooltipWindow.fadeKey;

    public void setPending(boolean arg0) {
    }

    public static int selectedIndex;

    public ItemStack item;

    public Background anchor;

    public BaseChildGroup choiceBox;

    /** The window's content, the one child its frame lays out; set by setContent and its kin. */
    public Widget contentWidget;

    /** Puts the widget in as the window's content, in place of the one before. */
    public void setContent(Widget content) {
        if (this.contentWidget != null) {
            removeChild(this.contentWidget);
        }
        this.contentWidget = content;
        if (content != null) {
            addChild(content);
        }
        invalidateLayout();
    }

    /** The window's content (its children: setContent's, or one added) fills it; its title bar lies over it. */
    @Override
    public void layoutChildren() {
        for (Widget child : this.children) {
            if (child != this.titleLabel && child != this.closeButton) {
                child.setPosition(0, 0);
                child.setSize(this.width, this.height);
            }
        }
    }

    /** The size the window's last pack gave it; -1 before one. */
    public int packedWidth = -1;
    public int packedHeight = -1;

    /** Sizes the window to its content, as Widget does, and keeps that size (validateLayout). */
    @Override
    public void pack() {
        super.pack();
        this.packedWidth = this.width;
        this.packedHeight = this.height;
    }

    /** The window's title (setTitle), at the top left of its title bar; null while it has none. */
    public TextLabel3 titleLabel;

    /** The window's close button (setCloseListener), at the top right of its title bar; null while it has none. */
    public Button3 closeButton;

    /** Shows the text as the window's title, in its title bar at the window's top. */
    @Override
    public void setTitle(String title) {
        if (this.titleLabel == null) {
            addChild(this.titleLabel = new TextLabel3(title));
        } else {
            this.titleLabel.setText3(title);
        }
        invalidateLayout();
    }

    /** The title bar's height: its title's or its close button's, the taller; 0 with neither. */
    public int titleBarHeight() {
        int h = this.titleLabel != null ? this.titleLabel.getPreferredHeight() : 0;
        return Math.max(h, this.closeButton != null ? this.closeButton.getPreferredHeight() : 0);
    }

    /**
     * Lays the window out as Widget does, then its title bar over its top, whatever layout the
     * window has of its own: the title at the top left, the close button at the top right, both in
     * front. The code gives the bar no room of its own (a window's theme would, by its border), so
     * it lies over the content; paddingTop is its height, which a window may leave free (TownMap).
     */
    @Override
    public void validateLayout() {
        // A window still at the size its last pack gave it, whose content has grown since (the
        // server filled it, or its theme came, after it was shown), is packed again, as one shown
        // with its content is; it stays where it was put, pulled in to stay on its parent where it
        // fits there (as BaseDialog.clampPosition keeps a dialog in the view).
        if (this.packedWidth >= 0 && this.width == this.packedWidth && this.height == this.packedHeight
                && (getPreferredWidth() > this.width || getPreferredHeight() > this.height)) {
            pack();
            if (this.parent != null && this.parent.width >= this.width && this.parent.height >= this.height) {
                setPosition(Math.max(0, Math.min(this.x, this.parent.width - this.width)), Math.max(0, Math.min(this.y, this.parent.height - this.height)));
            }
        }
        boolean relaid = this.layoutInvalid;
        super.validateLayout();
        if (relaid) {
            this.paddingTop = titleBarHeight();
            // In front of the content, the title then the button; moved only when out of that
            // place, as a move lays the window out again.
            if (this.titleLabel != null) {
                this.titleLabel.pack();
                this.titleLabel.setPosition(0, 0);
                if (indexOf(this.titleLabel) < getChildCount() - (this.closeButton != null ? 2 : 1)) {
                    bringToFront(this.titleLabel);
                }
            }
            if (this.closeButton != null) {
                this.closeButton.pack();
                this.closeButton.setPosition(this.width - this.closeButton.width, 0);
                bringToFront(this.closeButton);
            }
        }
    }

    public Object count;

    /** Whether the window is shown: on a root and visible (MonsterPartyFrame keeps its pick highlight only then). */
    public boolean isShowing() {
        return this.drawContext != null && this.visible;
    }

    public void setFrameType(int arg0) {
    }

    public Object movable;

    public Object resizable;

    public void setResizeListener(PropertyListener arg0) {
    }

    public void addChild(Object arg0) {
    }

    public void refreshPages() {
    }

    /**
     * Sets what runs when the player closes the window (as setOnClose) and gives the window its
     * close button, at the top right of its title bar, which runs it (as BaseContainer's).
     */
    public void setCloseListener(Object listener) {
        setOnClose((Runnable) listener);
        if (this.closeButton == null) {
            this.closeButton = new Button3(Strings2.get(MessageKeys.CLOSE));
            this.closeButton.addListener(() -> {
                if (this.closeHandler != null) {
                    this.closeHandler.run();
                }
            });
            addChild(this.closeButton);
            invalidateLayout();
        }
    }

    /** The panel's mode; the trainer card opens in mode 0. */
    public int mode;

    public void refreshCounts() {
    }

    public void resetPosition() {
    }

    public void setDock(Alignment2 arg0, int arg1, int arg2) {
    }

    public void restorePosition() {
    }

    public boolean isDocked() {
        return false;
    }

    public Background listPanel;

    public Object scroll;

    public void setColumns(int arg0) {
    }

    public void addPropertyListener(PropertyListener arg0) {
    }

    /** Takes the parent's whole inner area (a view on the phone's screen). */
    public void fillParent() {
        setPosition(this.parent.getInnerX(), this.parent.getInnerY());
        setSize(this.parent.getInnerWidth(), this.parent.getInnerHeight());
    }

    /** Sets what the window's close button (and the back key) runs (ShopScreen's, the 1116 window's), as setCloseListener does. */
    public void postTask(DispatchRunnable5 arg0) {
        setCloseListener(arg0);
    }

    public void setFrameStyle(Object arg0) {
    }

    /** Adds the view given as a child (a dialog's panel). */
    public void addView(Widget view) {
        addChild(view);
    }

    public void resetLayout() {
    }

    public Object scrollOffset;

    /** Sets what the window's close button (and the back key) runs (BoardFrame's, leaving the event), as setCloseListener does. */
    public void queueTask(DispatchRunnable5 arg0) {
        setCloseListener(arg0);
    }

    public Object backdrop;

    public void setExtent(int arg0, int arg1) {
    }

    public void setStyle(Object arg0) {
    }

    public void refreshSliders() {
    }

    public void rebuildLayout() {
    }

    public void setOrientation(int arg0) {
    }

    /** Whether the player may close the window; windows that must stay (the login code) clear it. */
    public boolean closable = true;

    public Object listener;

    public Object header;

    public void refreshButtons() {
    }

    /** The text shown in place of a missing title. */
    public String defaultText;

    /** Sets what the window's close button (and the back key) runs (the bag's), as setCloseListener does. */
    public void setDismissHandler(CloseOrFlushTask arg0) {
        setCloseListener(arg0);
    }

    public void setSpacing(int arg0) {
    }

    public void removeChild(Object arg0) {
    }

    public void setInsets(int arg0, int arg1, int arg2, int arg3) {
    }

    public boolean isFocusNavigation() {
        return false;
    }

    public void setTaskGraph(TaskGraph arg0) {
    }

    /** Sets what the window's close button (and the back key) runs, as setCloseListener does. */
    public void setCloseAction(Runnable arg0) {
        setCloseListener(arg0);
    }

    /** Sets what the window's close button (and the back key) runs (BreedPanel's), as setCloseListener does. */
    public void setListener(ActionTask8 arg0) {
        setCloseListener(arg0);
    }

    public void setColumnCount(int arg0) {
    }

    /** Takes the panel as the window's content (BreedPanel's root table), as setContent does. */
    public void addRootPanel(TableWidget2 arg0) {
        setContent(arg0);
    }

    public void applyLayout() {
    }

    /** Sets what the window's close button (and the back key) runs (MoveTutorPanel's decline), as setCloseListener does. */
    public void addOpenAction(MoveTutorAction arg0) {
        setCloseListener(arg0);
    }

    public void setDepth(int arg0) {
    }

    public Object dismissable;

    public void clearFocus() {
    }

    public void setLayer(int arg0) {
    }

    public void applyStyle() {
    }

    public void setFlags(int arg0) {
    }

    public void attachGraph(TaskGraph arg0) {
    }

    public Runnable confirmAction;

    public BrokerWindow host;

    public int controller;

    public void setFrameMode(int arg0) {
    }

    /** Runs when the window is closed by the player (the back key); null for none. */
    public Runnable closeHandler;

    /**
     * The back key's work on the window on top (App.dispatchKey): it closes as its close button
     * does (its close handler), else by its own close, which a screen may hold back
     * (RomSelectScreen's asks for the DS ROM first), as the first commit's ConfirmWidget2 and
     * BoardScreenAction (a BoardScreen) call it to leave a screen.
     */
    public void onBack() {
        if (this.closeHandler != null) {
            this.closeHandler.run();
        } else {
            close();
        }
    }

    public void startCountdown(int arg0) {
    }

    public static int INITIAL;

    /** Sets what the window's close button (and the back key) runs (CrushGameScreen's), as setCloseListener does. */
    public void setReleaseAction(ActionTask22 arg0) {
        setCloseListener(arg0);
    }

    public void setRoot(Background arg0) {
        this.root = arg0;
    }

    public void buildContent() {
    }

    public void scrollPage() {
    }

    public void scrollBy(int arg0, boolean arg1) {
    }

    /** Sets what runs when the player closes the window. */
    public void setOnClose(Runnable handler) {
        this.closeHandler = handler;
    }

    /** Moves the focus one place back (the key handlers' up move), as focusPrevious. */
    public void stepUp() {
        focusPrevious();
    }

    public Object warning;

    public void setLayoutMode(int arg0) {
    }

    /**
     * Leaves the screen: it goes off where it is shown, as Widget.close takes a widget off
     * (RomSelectScreen.close, the screen's own close, leaves so once the DS ROM is there).
     */
    public void goBack() {
        super.close();
    }

    public Quality ONE;

    public Quality HIGH;

    public Quality ULTRA;

    public void onDispose(DrawContext dh) {
    }

    public void onDetach(DrawContext dh) {
    }

    public void onReset() {
    }

    public void onEvent(SharedLoggerContract evt) {
    }

    public void onVisibilityChange(boolean onScreen) {
    }

    public void onRefresh(DrawContext context) {
    }

    public void sendPacket(short src, TimeSpan tgt, TimeSpan value, short slot, byte action) {
    }

    public void handleSignal(short value, PetStats stats) {
    }

    public void onItemsChanged(DrawContext context) {
    }

    public void onPageChanged() {
    }


    public void setupLayout() {
    }

    public boolean removeView(Widget w) {
        return false;
    }

    /**
     * A window takes its input under the name onInput (the first commit's MonsterPartyFrame,
     * BoardFrame, SeedPlantDialog2 and PuzzleScreen override it): handleInput hands it there.
     */
    @Override
    public boolean handleInput(KeyEvent2 event) {
        return onInput(event);
    }

    /** The window's input; what a window leaves goes to its children, as Widget.handleInput offers it. */
    public boolean onInput(KeyEvent2 keyEvent) {
        return super.handleInput(keyEvent);
    }

    public void onResized(DrawContext context) {
    }

    public void onHide() {
    }

    public void updateScroll(DrawContext context) {
    }

    public void refreshAssets() {
    }

    public void drawOverlay(DrawContext context) {
    }

    public void onResume(DrawContext context) {
    }

    public void onLayoutChanged(DrawContext info) {
    }

    public void onShown(DrawContext context) {
    }

    public void onSnapshot(SharedLoggerContract contract) {
    }


    public void onAttach(DrawContext context) {
    }

    public void clampPosition() {
    }

    public void keepOnScreen() {
    }

    public void onTick(SharedLoggerContract tick) {
    }

    public void updateProgress(DrawContext di) {
    }

    /** The per-frame step (Widget.update) runs the window's progress updater (the ROM screen's import bar). */
    @Override
    public void onUpdate(DrawContext context) {
        updateProgress(context);
    }

    /** Changes made while the widget could not show them yet; nonzero while any is pending. */
    public int dirty;

    public void setNavigator(TaskGraph arg0) {
    }

    /** The window's callback, as setCallback set it; null before. */
    public Runnable windowCallback;

    public void setCallback(Runnable arg0) {
        this.windowCallback = arg0;
    }

    public void reload() {
    }

    public TableWidget2 tableModel;

    public static int defaultLevel;

    public Object localeSelector;

    public Direction2 currentTab;

    public static int DEFAULT_STEP;

    public BaseChildGroup sequence;

    public Object cache;

    public void setCaption(String arg0) {
    }

    /** Makes the graph the panel's focus graph, the one its keys move through. */
    public void runGraph(TaskGraph arg0) {
        this.taskGraph = arg0;
        setNavigation(arg0);
    }

    public Object persistent;

    /** Keeps the confirm off for the time given (startCountdown, the name ConfirmDialog8's other callers use). */
    public void setDelay(int arg0) {
        startCountdown(arg0);
    }

    public UnitPanel unitPanel;

    public void showPermissionMenu(RankEntry arg0, Button3 arg1, int arg2, int arg3) {
    }

    public void sendButtonClick(Object arg0, Object arg1, TimeSpan arg2, short arg3, byte arg4) {
    }

    public Widget widgetAt(Object arg0, Object arg1) {
        return null;
    }

    public void setStatus(String arg0) {
    }

    public void setOrder(int arg0) {
    }

    public Object autoLayout;

    public void refreshItems() {
    }

    /** The panel's focus navigation graph, or null when it has none. */
    public TaskGraph taskGraph;

    public int cornerSize;

    public AnimationState color;

    public void setWindowMode(int arg0) {
    }

    public void initLayout() {
    }

    public Object fullScreen;

    /**
     * Sets what the back key runs to close the window (as setOnClose): the shop's is the HUD's
     * closeDialog, which lets the shop go and answers the server's request.
     */
    public void setBackAction(ActionTask13 arg0) {
        setOnClose(arg0);
    }

    public Object pendingLayout;

    public void applyPendingLayout() {
    }

    /** The space above the content, in pixels (a window's title bar). */
    public int paddingTop;

    /** The widget under the pointer; null while none is. */
    public Widget hoverWidget;

    /** Sets what the window's close button (and the back key) runs (ItemUseDialog's), as setCloseListener does. */
    public void addAction(ItemUseDialogListener arg0) {
        setCloseListener(arg0);
    }

    public void setMode(int arg0) {
    }

    /** Sets what the window's close button (and the back key) runs (ScoreboardDialog's, ShinyEncounterScreen's, a FormDialog's), as setCloseListener does. */
    @Override
    public void setAction(Runnable arg0) {
        setCloseListener(arg0);
    }

    /** Sets what the window's close button runs (StatsWindow's FrameListener 13), as setCloseListener does. */
    public void setFrameListener(FrameListener arg0) {
        setCloseListener(arg0);
    }

    public void resetView() {
    }

    public void setWindowStyle(int arg0) {
    }

    public void setZOrder(int arg0) {
    }

    public Object opaque;

    public Object monsterDexButton;

    public boolean wasShown;

    public Object currentX;

    public Object currentY;

    public void setAnchorMode(int arg0) {
    }

    /** Sets what the window's close button (and the back key) runs (BoardScreen's quit confirmation), as setCloseListener does. */
    public void setBackHandler(BoardScreenAction arg0) {
        setCloseListener(arg0);
    }

    public Object queueManager;

    public Object plantSlider;
}
