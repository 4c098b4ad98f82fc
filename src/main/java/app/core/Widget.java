package app.core;

import java.util.ArrayList;

/**
 * The base of the UI toolkit: a rectangle placed in its parent, with child widgets, a label,
 * visibility and enabled state, and input handling.
 */
public class Widget {
    /** The widgets inside this one, in drawing order. */
    public final ArrayList<Widget> children = new ArrayList<>();

    /** Gives the widget its style class; the theme and the screens read it back from styleClass. */
    public void setStyleClass(String styleClass) {
        this.styleClass = styleClass;
    }

    /** Shows (true) or hides the widget (setVisible); a shown widget takes input. */
    public void setActive(boolean arg0) {
        this.active = arg0;
        setVisible(arg0);
    }

    public int fadeMillis;

    public static Object sharedState;

    public boolean active;

    public boolean selectable;

    public void setStyleClass2(DeferredAction10 arg0) {
    }

    /** Adds the child last; one already among the children moves there. */
    public void addChild(Widget child) {
        if (child.parent != null) {
            child.parent.removeChild(child);
        }
        insertChild(children.size(), child);
    }

    public void release() {
    }

    /** Sets the widget's size (setSize under the battle screen's name). */
    public void setSize2(int width, int height) {
        setSize(width, height);
    }

    public int width;

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /** Places the widget at x, y (as setPosition). */
    public void setLocation(int x, int y) {
        setPosition(x, y);
    }

    /** Whether the widget fills its whole bounds when drawn, so nothing behind it shows. */
    public boolean opaque;

    /** Sizes the widget to its preferred size. */
    public void pack() {
        resize(getPreferredWidth(), getPreferredHeight());
    }

    public void setSize(int width, int height) {
        resize(width, height);
    }

    /** Takes the width given, keeping the height. */
    public void setWidth(int width) {
        setSize(width, this.height);
    }

    /** Takes the height given, keeping the width. */
    public void setHeight(int height) {
        setSize(this.width, height);
    }

    /** Asks for this size and takes it. */
    public void setFixedSize(int width, int height) {
        this.prefWidth = width;
        this.prefHeight = height;
        setSize(width, height);
    }

    public int height;

    public int x;

    public int y;

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void setMonsterIcon(byte arg0) {
    }

    public void invalidateTree() {
    }

    /** Adds the widget in this one's next place (addWidget: a table's next cell); a table gives the cell, others null. */
    public Cell2 addItem(Widget arg0) {
        addWidget(arg0);
        return null;
    }

    /** Ends the current row of a table's cells (TableWidget2); other widgets have no rows. */
    public void newRow() {
    }

    public Object dialogA;

    public Object dialogB;


    public Object clicker;

    /** Space between the widget's edges and its content, in pixels. */
    public int padLeft, padTop, padRight, padBottom;

    /** Sets the space kept inside the widget's edges, in the order left, top, right, bottom. */
    public void setPadding(int left, int top, int right, int bottom) {
        this.padLeft = left;
        this.padTop = top;
        this.padRight = right;
        this.padBottom = bottom;
        invalidate();
    }

    /** Keeps the same space inside every edge. */
    public void setPadding(int all) {
        setPadding(all, all, all, all);
    }

    public int getInnerTop() {
        return padTop;
    }

    public int getInnerHeight() {
        return height - padTop - padBottom;
    }

    public int getInnerWidth() {
        return width - padLeft - padRight;
    }

    public void invalidateLayout() {
        layoutInvalid = true;
    }

    /**
     * Where the content starts across, in the widget's own space: a child's x is taken from its
     * parent's left edge (widgetAt, getAbsoluteX), so a layout places its children from here.
     */
    public int getInnerX() {
        return padLeft;
    }

    public boolean interactive;

    public int getLabelHeight() {
        return this.height;
    }

    public int getLabelWidth() {
        return this.width;
    }

    public void setIcon(Object arg0) {
    }

    public ColorFader colorFader;

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Sets the widget's size (setSize under the first commit's name; layouts size through it, as
     * ResizableButton's setSize only stores its fixed size). True when the size changed.
     */
    public boolean resize(int width, int height) {
        boolean changed = width != this.width || height != this.height;
        this.width = width;
        this.height = height;
        invalidate();
        return changed;
    }

    public int getRight() {
        return x + width;
    }

    /** Gives the widget its size: a pinned button's, which its layout gives it (ResizableButton). */
    public void setBaseSize(int arg0, int arg1) {
        resize(arg0, arg1);
    }

    /** The size the widget asks for, width and height. */
    public void setPreferredSize(int arg0, int arg1) {
        this.prefWidth = arg0;
        this.prefHeight = arg1;
        invalidate();
    }

    /** The most size the widget takes (0 for no bound). */
    public void setMaxSize(int arg0, int arg1) {
        this.maxWidth = arg0;
        this.maxHeight = arg1;
        invalidate();
    }

    /** Names the widget's theme (as setName). */
    public void setStyle(String name) {
        this.styleClass = name;
    }

    public void updateAnchor() {
    }

    public int parentHeight;

    public int parentWidth;

    public Widget parent;

    public boolean removeChild(Widget child) {
        if (children.remove(child)) {
            child.setDrawContext(null);
            child.parent = null;
            invalidate();
            return true;
        }
        return false;
    }

    public int getHeight() {
        return height;
    }

    public SelectionController states;

    public static InternedName enabledState;

    public boolean enabled;

    /** Names the widget's theme (as setName: the value adjuster's parts, decButton, valueDisplay...). */
    public void setStyleName(String name) {
        setName(name);
    }

    /** Adds a style name to the widget's theme name, separated by a space. */
    public void addStyleName(String name) {
        this.styleClass = this.styleClass == null || this.styleClass.isEmpty() ? name : this.styleClass + " " + name;
    }

    /** The HUD's PC screen, read under this name by its party bar's drops; set with MainHud.partyWindow. */
    public PartyScreen view;

    /** Whether the widget is locked; unlocked unless set. */
    public LockState lockState = new LockState();

    public boolean draggable;

    /** Where a monster dropped on this widget's children goes, if anywhere. */
    public DropSink dropSink;

    public Object model;

    public boolean isBusy() {
        return false;
    }

    public boolean canScroll() {
        return false;
    }

    public int left;

    public int top;

    public int right;

    public int bottom;

    public MarkerInterface renderer;

    public void resetScroll() {
    }

    public int preferredWidth;

    public int getTop() {
        return 0;
    }

    /** Gives the widget its tooltip's text (as setTooltip). */
    public void setTooltipText(String text) {
        setTooltip(text);
    }

    public Object markupStyle;

    /** Closes the widget for good: it leaves its parent (a window dropped or replaced) and lets go of what it holds (onDispose). */
    public void dispose() {
        if (this.parent != null) {
            this.parent.removeChild(this);
        }
        onDispose();
    }

    /** Hook: whether the widget may be closed on the event given; a widget still holding an invalid value says no. */
    public boolean canClose(KeyEvent2 event) {
        return true;
    }

    /** Hook: the widget is being disposed of; widgets holding resources release them here. */
    public void onDispose() {
    }

    /** Hook: brings the widget's layout up to date for the frame before it is drawn. */
    public void render() {
    }

    public void drawText2(DrawContext arg0, int arg1, int arg2, int arg3) {
    }

    public int getHorizontalGap() {
        return 0;
    }

    /** The least width the widget takes (0 for none), as setMinWidth sets it. */
    public int getMinWidth() {
        return minWidth;
    }

    public boolean clipChildren;

    /** Names the widget's theme (as setStyleClass). */
    public void setName(String name) {
        this.styleClass = name;
    }

    public int getWidth() {
        return width;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getVerticalGap() {
        return 0;
    }

    /** The least height the widget takes (0 for none), as setMinWidth(width, height) sets it. */
    public int getMinHeight() {
        return minHeight;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    /**
     * Places a scroll pane's content at x, y of the pane's space (its viewport's place less the
     * scrolled amount); the content hangs under the viewport, so it goes there less the viewport's place.
     */
    public void setScrollOffset(int x, int y) {
        setPosition(x - parent.x, y - parent.y);
    }

    /** Whether the widget lies inside the pane given, at any depth: a walk up its parents. */
    public boolean isDescendantOf(ListWidget arg0) {
        for (Widget w = this.parent; w != null; w = w.parent) {
            if (w == arg0) {
                return true;
            }
        }
        return false;
    }

    /** Removes the children that are instances of type (a row dropping its old buttons so). */
    public void removeChildren(Class<?> type) {
        for (int i = children.size() - 1; i >= 0; i--) {
            if (type.isInstance(children.get(i))) {
                removeChildAt(i);
            }
        }
    }

    /** Removes every child; none of them has a parent after. */
    public void clearChildren() {
        while (!children.isEmpty()) {
            removeChildAt(children.size() - 1);
        }
    }

    /** Whether the widget's children must be laid out again before it is next drawn; a change of size or content sets it. */
    public boolean layoutInvalid = true;

    /**
     * Lays the children out again where the layout is out of date, then theirs, top down; the
     * frame runs it before drawing. The layout step stands under five names (layoutChildren,
     * layout, onLayout, layoutContents and onCenteredShow, a dialog's: pack, then centre), so all run.
     */
    public void validateLayout() {
        if (layoutInvalid) {
            layoutInvalid = false;
            layoutChildren();
            layout();
            onLayout();
            layoutContents();
            onCenteredShow();
        }
        // Its place on the screen as laid out now (its parents are laid out before it).
        this.anchorX = getAbsoluteX();
        this.anchorY = getAbsoluteY();
        for (Widget child : new ArrayList<>(children)) {
            child.validateLayout();
        }
    }

    public boolean acceptsEvents;

    public boolean handleEvent(KeyEvent2 arg0) {
        return false;
    }

    /** Makes the widget the focused one. */
    public void requestFocus() {
        DialogRegistry.setFocus(this);
    }

    public void drawLabel(TimeSpan arg0, Vector32 arg1) {
    }

    public void reset() {
    }

    public void layoutHeader() {
    }

    public int originX() {
        return 0;
    }

    public int originY() {
        return 0;
    }

    public int width() {
        return width;
    }

    public int height() {
        return 0;
    }

    /** Gives the widget its tooltip's text (as setTooltip: the sound button's 8000 comes through both). */
    public void setDescription(String text) {
        setTooltip(text);
    }

    public void relayout() {
    }

    /** Where the content starts down, in the widget's own space (as getInnerX). */
    public int getInnerY() {
        return padTop;
    }

    public ColorFader fader;

    public ArrayList targets;

    /**
     * Runs the close handlers while the widget still has its parent (a frame's handler takes it
     * off that parent), then takes it off its parent, if it is still on one, and tells it (onClose).
     */
    public void close() {
        // Once while it closes: a close handler may close it again (PanelBuilder's frames run
        // execute from theirs).
        if (this.closing) {
            return;
        }
        this.closing = true;
        try {
            for (Runnable handler : closeHandlers) {
                handler.run();
            }
            Widget owner = this.parent;
            if (owner != null) {
                owner.removeChild(this);
            }
            onClose();
        } finally {
            this.closing = false;
        }
    }

    private boolean closing;

    /** Run in order when this widget closes (close). */
    public final ArrayList<Runnable> closeHandlers = new ArrayList<>();

    /** Adds handler to the ones run when this widget closes. */
    public void addHandler(Runnable handler) {
        closeHandlers.add(handler);
    }

    public byte[] exportBytes() {
        return null;
    }

    public ComboBox recordBox;

    public Object storage;

    public ListWidget recordList;

    public Widget container;

    public Object getHandle() {
        return null;
    }

    public AbstractTask2 takeNextEntity() {
        return null;
    }

    /** Closes the widget (as close: the replay's chunk panel is closed so by its play button, by close by its chunks' buttons). */
    public void dismiss() {
        close();
    }

    public Widget activeWidget;

    public static float getScreenWidth() {
        return 0f;
    }

    /** The width a window opened in the widget is centred in (the prize corner in the HUD): its content's. */
    public int getAnchorX() {
        return getContentWidth();
    }

    public static int getScreenHeight() {
        return 0;
    }

    /** The height a window opened in the widget is centred in: its content's. */
    public int getAnchorY() {
        return getContentHeight();
    }

    public BasePanel getSlotAt(byte arg0, byte arg1) {
        return null;
    }

    public boolean shown;

    public void setShown(boolean arg0) {
        this.shown = arg0;
    }

    public CountdownNotice notice;

    public boolean isEnabled() {
        return enabled;
    }

    /** Adds a name to the widget's theme name (as addStyleName: dialoglayout, button-move...). */
    public void addStyleClass(String name) {
        addStyleName(name);
    }

    public String styleClass;

    /**
     * The deepest shown widget under this one at the point (x, y), in the root's coordinates (a
     * pointer event's x, y), as widgetAt finds it from this widget's own space: this one where no
     * child lies there (a drag's drop looks up its target slot through it).
     */
    public Widget findWidgetAt(int x, int y) {
        return widgetAt(x - getAbsoluteX(), y - getAbsoluteY());
    }

    public void resetSlot() {
    }

    public void refreshState() {
    }

    public void resetAnimation() {
    }

    public Object stateHolder;

    public float alpha;

    /** Gives the widget its tooltip's content, a text or a widget (null for none), kept in tooltipKey, which ItemButton.attachTooltip shows. */
    public void setTooltip(Object content) {
        this.tooltipKey = content;
    }

    public AnimatedSprite sprite;

    public int preferredHeight;

    /** What runs when the widget is clicked (as setOnClick: a button adds it to its listeners). */
    public void setClickListener(Object listener) {
        setOnClick(listener);
    }

    public int tooltipDelay;

    public boolean visible;

    public Object slotType;

    public Object currentIcon;

    public Object defaultIcon;

    public Object onChange;

    public void setTextAlignment(Alignment2 arg0) {
    }

    /** Places the widget in its parent by the alignment, moved by dx and dy (alignTo). */
    public void alignWithOffset(Alignment2 arg0, int arg1, int arg2) {
        alignTo(arg0, arg1, arg2);
    }

    /** Places the widget in its parent by the alignment (as alignTo with no offset). */
    public void alignTo(Alignment2 alignment) {
        alignTo(alignment, 0, 0);
    }

    /** The least size the widget takes. */
    public void setMinimumSize(int arg0, int arg1) {
        this.minWidth = arg0;
        this.minHeight = arg1;
        invalidate();
    }

    public Object filter;

    public String label;

    /** The focus graph the keys move through inside this widget; null when it has none. */
    public TaskGraph navigation;

    public void setNavigation(TaskGraph arg0) {
        this.navigation = arg0;
    }

    /** The child's place among this widget's children; -1 when it is not one. */
    public int indexOf(Widget child) {
        return children.indexOf(child);
    }

    public void buildLayout() {
    }

    public Layout2 layout;

    public void updateStyleName(Object arg0) {
    }

    /** Lays the content (setContent) over the inner area, as a WidgetBase2 its window's content. */
    public void layoutChildren() {
        if (this.contentChild != null && this.contentChild.parent == this) {
            this.contentChild.setPosition(getInnerX(), getInnerY());
            this.contentChild.setSize(getInnerWidth(), getInnerHeight());
        }
    }

    public void requestKeyboardFocus() {
    }

    public void setOnClick(Object arg0) {
    }

    public void invalidate() {
        layoutInvalid = true;
    }

    public AnimatedSprite icon;

    /** Names the widget's theme (as setStyleClass). */
    public void setTheme(String name) {
        this.styleClass = name;
    }

    public Object buttonModel;

    /** Names the widget's theme (as setName: hud-spritetoggle, itemshop-mobile, box-name...). */
    public void setStyleId(String name) {
        setName(name);
    }

    public void fitSprite() {
    }

    public Object buttonState;

    public int iconWidth;

    public int iconHeight;

    public Layered background;

    public boolean isShown() {
        return shown;
    }

    public static int HIGHLIGHT_STATE;

    public static int MULTISELECT_STATE;

    public int getAbsoluteX() {
        return this.parent == null ? this.x : this.parent.getAbsoluteX() + this.x;
    }

    public int getLayoutWidth() {
        return this.width;
    }

    public int getAbsoluteY() {
        return this.parent == null ? this.y : this.parent.getAbsoluteY() + this.y;
    }

    public int getLayoutHeight() {
        return this.height;
    }

    public Object menuState;

    /**
     * Whether the focus (DialogRegistry.active) is this widget or lies inside it, as getFocused: the
     * advanced search asks it of its panels (its search panel, its footer) while a field holds it.
     */
    public boolean hasFocus() {
        return getFocused() != null;
    }


    public Popup popup;

    public Background root;

    public Widget activeDialog;

    public Object activeMenu;

    public void clearState() {
    }

    public void updateInfo() {
    }

    public int limit;

    /** What runs when the widget is clicked: set as its click action (a button adds it to its listeners). */
    public void setHandler(Object handler) {
        setOnClick(handler);
    }

    /**
     * Places the widget in its parent as the alignment says, moved by dx, dy (as placeAt); one that
     * nothing has sized yet (the shop's count bar and labels) first takes the size it asks for.
     */
    public void setAnchor(Alignment2 alignment, int dx, int dy) {
        if (width == 0 && height == 0) {
            pack();
        }
        placeAt(alignment, dx, dy);
    }

    public Object prefSize;

    /** Adds a name to the widget's theme name (as addStyleName: a report's cell, its sorted header). */
    public void addStyle(String name) {
        addStyleName(name);
    }

    public boolean layoutDirty;

    /** Names the widget's theme (as setName: ScoreboardDialog's fallback to the plain label). */
    public void applyStyle(String name) {
        setName(name);
    }

    public Object itemSource;

    public Widget activePopup;

    /**
     * Offers the event to the shown children, the last added (topmost) first; true when one takes
     * it. A press (type 3), a release (4) or a click (5) goes only to those under it, so one that a
     * widget above lets pass reaches the widget under the finger and no button elsewhere (a click
     * beside a menu's entries reaches the menu, which closes; a release beside a slot taps no slot).
     */
    public boolean handleInput(KeyEvent2 event) {
        if (offering) {
            return false;
        }
        offering = true;
        try {
            for (int i = children.size() - 1; i >= 0; i--) {
                Widget child = children.get(i);
                if (child.visible && (event.type != 3 && event.type != 4 && event.type != 5 || child.hit(event.x, event.y)) && child.handleInput(event)) {
                    if (event.taker == null) {
                        event.taker = child;
                    }
                    return true;
                }
            }
            return false;
        } finally {
            offering = false;
        }
    }

    /**
     * Set while the widget offers an event to its children: a child that hands its events to the
     * widget (a battle button's icon, BattleButtonIcon) gets no second offer of the same event.
     */
    public boolean offering;

    /**
     * The widget under the point (x, y), given in this widget's own coordinates: the topmost
     * shown child that holds it, searched down its own children, else this widget.
     */
    public Widget widgetAt(int x, int y) {
        for (int i = children.size() - 1; i >= 0; i--) {
            Widget child = children.get(i);
            int cx = x - child.x;
            int cy = y - child.y;
            if (child.visible && cx >= 0 && cy >= 0 && cx < child.width && cy < child.height) {
                return child.widgetAt(cx, cy);
            }
        }
        return this;
    }

    public void init() {
    }

    public boolean clipContent;

    public boolean runOnSelect;

    /** Gives the widget its preferred size, kept within its least and most size (a menu's page as it opens). */
    public void attach() {
        resize(resolveSize(getMinWidth(), getPreferredWidth(), getMaxWidth()), resolveSize(getMinHeight(), getPreferredHeight(), getMaxHeight()));
    }

    public int getLeft() {
        return left;
    }

    public static InternedName FOCUSABLE;

    public void start() {
    }

    public Object layoutMode;

    public ContentPanel panel;

    public int buttons;

    public Widget returnButton;

    public boolean dragEnabled;

    public static int PRESSED;

    /** The height the widget asks for (a value adjuster sizes its buttons by it). */
    public int measureHeight() {
        return getPreferredHeight();
    }

    /** The width the widget asks for. */
    public int measureWidth() {
        return getPreferredWidth();
    }

    public void setTag(String arg0) {
    }

    /** The widget's right edge: its x plus its width. */
    public int right() {
        return getX() + getWidth();
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    /** Names the widget's theme (setName under the value adjuster's name). */
    public void setStyleKey(String name) {
        setName(name);
    }

    public int dragWidth;

    public Object pressState;

    public void onStep(int arg0) {
    }

    public void setClipping(boolean arg0) {
    }

    public Object highlight;

    public void setChecked(boolean arg0) {
    }

    public void refresh() {
    }

    /** Hook: paints what a drag that started on this widget shows at the pointer (mouseX, mouseY). */
    public void render(DrawContext context, int mouseX, int mouseY, int modifiers) {
    }

    /** Whether the widget hangs under a root (it is on screen). */
    public boolean isAttached() {
        return this.drawContext != null || (this.parent != null && this.parent.isAttached());
    }

    /** Hook: the back key was pressed while the widget is on top; screens close themselves. */
    public void onBack() {
    }

    /** Takes child in as its own (a root brings an opened popup to the top). */
    public void adoptChild(Widget child) {
        if (child.parent != this) {
            addChild(child);
        }
    }

    /** The number of children; the menus' name for getChildCount. */
    public int childCount() {
        return getChildCount();
    }

    public int getChildCount() {
        return children.size();
    }

    public Widget childAt(int index) {
        return children.get(index);
    }

    public int getMarginLeft() {
        return this.marginLeft;
    }

    public int getMarginRight() {
        return this.rightOffset;
    }

    public int getMarginTop() {
        return this.marginTop;
    }

    public int getMarginBottom() {
        return this.heightOffset;
    }

    /** The width the widget asks for in a row (HorizontalGroup lays its children out by it): getPreferredWidth. */
    public int getPrefWidth() {
        return getPreferredWidth();
    }

    /** The height the widget asks for in a row: getPreferredHeight. */
    public int getPrefHeight() {
        return getPreferredHeight();
    }

    public void validate() {
    }

    public Object textIterator;

    public NibblePair pendingKey;

    public Object matchState;

    public void hideOverlay() {
    }

    public Widget overlay;

    /**
     * Places this widget (a text field's highlight overlay) over the rectangle given, for the kind
     * of highlight and the owner's selection state given, and shows it.
     */
    public void drawRect(HighlightStyle style, SelectionController state, int x, int y, int width, int height) {
        setPosition(x, y);
        setSize(width, height);
        setVisible(true);
    }

    public short quantity;

    public void setBusy(int arg0) {
    }

    public AnimatedSprite toggle;

    public boolean focusable;

    /** Whether the widget takes the focus (focusable is set). */
    /** The value the widget holds; a plain widget holds none, a combo its choice. */
    public Object getValue() {
        return null;
    }

    /** Takes the value given; a plain widget holds none, so it keeps nothing. */
    public void setValue(Object value) {
    }

    public boolean isFocusable() {
        return focusable;
    }

    public void setOpen(boolean arg0, Object arg1) {
    }

    public void refreshPosition() {
    }

    public void setText(String text) {
        setLabel(text);
    }


    public int getMaxTextWidth() {
        return this.maxWidth;
    }

    public void hideBackdrop() {
    }

    public boolean targetable;

    public void reset(Object arg0) {
    }

    /** Set on a dialog or screen that holds input until it is closed. */
    public boolean modal;


    public int maxWidth() {
        return this.maxWidth;
    }

    public void setLongClickAction(ActionRunnable3 arg0) {
    }

    public void resetState() {
    }

    public int topMargin;

    public int menuHeight;

    /** Takes the size given (as setSize). */
    public void setDimensions(int width, int height) {
        setSize(width, height);
    }

    public int computeWidth() {
        return this.width;
    }

    public int computeHeight() {
        return this.height;
    }

    public byte layer;

    public int offsetX;

    public int menuWidth;

    public void cancelMenu() {
    }

    public void moveSelection(int arg0, boolean arg1) {
    }

    public PokemonInstance pokemon;

    public SkillSelectPanel extraPanel;

    /** The width inside the padding, where the widget draws its content. */
    public int getContentWidth() {
        return getInnerWidth();
    }

    /** The height inside the padding. */
    public int getContentHeight() {
        return getInnerHeight();
    }

    /** The left edge of the content, inside the left padding. */
    public int getContentX() {
        return x + padLeft;
    }

    /** The top edge of the content, inside the top padding. */
    public int getContentY() {
        return y + padTop;
    }

    public Object marker;

    public Object gameScreen;

    public boolean isPaused() {
        return false;
    }

    public Object dialogQueue;

    public Sorter sorter;

    public Widget leftWidget;

    public Widget rightWidget;

    public Widget extraWidget;

    public Widget trailingWidget;

    public Widget auxWidget;

    public Widget panelWidget;

    public Object profileWindow;

    public void createProfileWindow() {
    }

    public Object pendingSource;

    public boolean isActive() {
        return active;
    }

    /** Whether the widget has the keyboard focus (as hasFocus). */
    public boolean isFocused() {
        return hasFocus();
    }

    public void rebuild() {
    }

    public ResizableButton moveButton;

    public ResizableButton prevButton;

    public Panel contentPane;

    public Unit2[] slots;

    public boolean refreshPending;

    public void setFrameStyle(String arg0) {
    }

    public int selectedIndex;

    public void showTrainerCard() {
    }

    public void showTrainerList(boolean arg0) {
    }

    public Object challengeWindow;

    public Object contestWindow;

    public void openBag() {
    }

    public Object createChatMenu() {
        return null;
    }

    public Object createMainMenu() {
        return null;
    }

    public Object battleMenu;

    public void openBattleMenu() {
    }

    public MultiModeHandler valueFormatter;

    public void setScrollMode(int arg0) {
    }

    /**
     * The focused widget (DialogRegistry.active) when it is this widget or lies inside it, null when
     * the focus is elsewhere: a screen asks it for the widget its keys act on (the PC's drag follows it).
     */
    public Widget getFocused() {
        for (Object up = DialogRegistry.active; up instanceof Widget; up = ((Widget) up).parent) {
            if (up == this) {
                return (Widget) DialogRegistry.active;
            }
        }
        return null;
    }

    /** Moves the focus one place back (the seed dialogs' and the advanced search's up keys). */
    public void focusPrevious() {
        focusNext(-1, true);
    }

    /** Moves the focus step places on (the advanced search's keys), as focusNext. */
    public void moveFocus(int step, boolean wrap) {
        focusNext(step, wrap);
    }

    /**
     * Hands the focus down to the widget's first field when it rests on none, on the widget or on
     * one of its holders (a window's focus passed into its content); a focus elsewhere stays. The
     * advanced search asks it each frame (a choice: its search row's field and footer keep theirs).
     */
    public void focusFirst() {
        Widget up = this;
        while (up != null && up != DialogRegistry.active) {
            up = up.parent;
        }
        if (up != null || DialogRegistry.active == null) {
            focusNext(0, false);
        }
    }

    /**
     * Moves the keyboard focus step places through the widget's focus targets (collectFocusTargets),
     * in the order they were added; with wrap it goes round from one end to the other, else it
     * stops there.
     */
    public void focusNext(int step, boolean wrap) {
        java.util.ArrayList<Widget> targets = new java.util.ArrayList<>();
        collectFocusTargets(this, targets);
        if (targets.isEmpty()) {
            return;
        }
        int index = targets.indexOf(DialogRegistry.active);
        int next;
        if (index < 0) {
            next = step >= 0 ? 0 : targets.size() - 1;
        } else if (wrap) {
            next = Math.floorMod(index + step, targets.size());
        } else {
            next = Math.max(0, Math.min(targets.size() - 1, index + step));
        }
        DialogRegistry.focus(targets.get(next));
    }

    /**
     * The interactive or focusable, active descendants of widget, depth first; a focusable one's own
     * parts are its (a number field's buttons: EditableValueWidget takes its keys itself).
     */
    private static void collectFocusTargets(Widget widget, java.util.ArrayList<Widget> targets) {
        for (Widget child : widget.children) {
            if (!child.active || !child.visible) {
                continue;
            }
            if (child.interactive || child.focusable) {
                targets.add(child);
            }
            if (!child.focusable) {
                collectFocusTargets(child, targets);
            }
        }
    }

    public void setAction(Runnable arg0) {
    }

    /** The width asked for by the code that made the widget; 0 when not set. */
    public int prefWidth;

    /** The height asked for by the code that made the widget; 0 when not set. */
    public int prefHeight;

    /** Sizes the widget to its preferred size (as pack). */
    public void adjustSize() {
        pack();
    }

    /** Sizes the widget to its preferred size, worked out from its content (a packed panel). */
    public void sizeToContent() {
        setSize(getPreferredWidth(), getPreferredHeight());
    }

    /** Asks for this size: setPreferredSize under the name the item slots and dialogs call. */
    public void setPrefSize(int arg0, int arg1) {
        setPreferredSize(arg0, arg1);
    }

    public Widget() {
        this.visible = true;
        this.enabled = true;
        this.active = true;
        this.states = new SelectionController();
    }

    /** A widget sharing the state set given; one made with none keeps a state set of its own. */
    public Widget(SelectionController states, boolean shown) {
        this();
        this.states = states != null ? states : this.states;
        this.shown = shown;
    }

    public void render(DrawContext context) {
    }

    public void onResume() {
    }

    public void onShow(DrawContext context) {
    }

    public void onEnter(DrawContext context) {
    }

    public void layout() {
    }

    public void onInput(Event3 evt) {
    }

    /** Called when the widget's content should be refreshed; subclasses rebuild what they show. */
    public void onRefresh(DrawContext context) {
    }

    /** Measures the widget for a layout pass: sizes it to its preferred size. */
    public void onMeasure(Event3 event) {
        pack();
    }

    /** The width asked for, else the widest child's, and at least the least width. */
    public int getPreferredWidth() {
        if (prefWidth > 0) {
            return prefWidth;
        }
        int w = 0;
        for (Widget child : children) {
            w = Math.max(w, child.getPreferredWidth());
        }
        return Math.max(w, getMinWidth());
    }

    public void paint(DrawContext context) {
    }

    /** Styles the widget from its theme: its background image and its least size; null (as the report screen's item image passes) styles nothing. */
    public void setListener(SharedLoggerContract listener) {
        ParameterMapImpl theme = (ParameterMapImpl) listener;
        if (theme == null) {
            return;
        }
        this.background = theme.getImage("background");
        setMinWidth(theme.getInt(0, "minWidth"), theme.getInt(0, "minHeight"));
    }

    /** The state a disabled widget is in, and the one the focused widget is in, as themes name them. */
    public static final InternedName DISABLED = InternedName.intern("disabled");
    public static final InternedName KEYBOARD_FOCUS = InternedName.intern("keyboardFocus");

    /** The theme the widget was last styled from; null while it has none. */
    public Theme appliedTheme;

    /**
     * Styles the widget from the theme named by its style class, else by its type (its parent's
     * theme's child of that name first, else the manager's; by its type's where the manager holds
     * none of that name), when that theme is not the one it was last styled from (so again after
     * the themes are read anew), the widgets around it being laid out again; then its children.
     */
    public void applyTheme(Request manager) {
        String name = this.styleClass != null ? this.styleClass : getWidgetType();
        // A widget with no theme of its own (a layout panel, a scroll pane's viewport) passes its
        // ancestor's on: the mail's write-mail pane themes the scroll pane in its form.
        Widget outer = this.parent;
        while (outer != null && outer.appliedTheme == null) {
            outer = outer.parent;
        }
        Theme theme = name != null && outer != null ? outer.appliedTheme.getChild(name) : null;
        if (theme == null && name != null) {
            theme = manager.findTheme(name, false, false);
        }
        if (theme == null && this.styleClass != null && getWidgetType() != null) {
            theme = manager.findTheme(getWidgetType(), false, false);
        }
        if (theme != null && theme != this.appliedTheme) {
            this.appliedTheme = theme;
            setListener(theme);
            for (Widget widget = this; widget != null; widget = widget.parent) {
                widget.invalidate();
            }
        }
        for (Widget child : new ArrayList<>(children)) {
            child.applyTheme(manager);
        }
    }

    public String getWidgetType() {
        return null;
    }

    /** The height asked for, else the tallest child's, and at least the least height. */
    public int getPreferredHeight() {
        if (prefHeight > 0) {
            return prefHeight;
        }
        int h = 0;
        for (Widget child : children) {
            h = Math.max(h, child.getPreferredHeight());
        }
        return Math.max(h, getMinHeight());
    }

    public void cancel() {
    }

    public void initPlatform() {
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        this.states.setEnabled(DISABLED, !enabled);
    }

    /** Turns the widget off (true) or back on (false); the reverse of setEnabled. */
    public void setDisabled(boolean disabled) {
        setEnabled(!disabled);
    }

    public void detachState(DrawContext context) {
    }

    public void attachState(DrawContext context) {
    }

    public void postDraw(DrawContext canvas2) {
    }

    public void layoutContents() {
    }

    public void onEventNoop(DrawContext e) {
    }

    /** Runs once a frame: the widget's own per-frame work (subclasses; onUpdate) and then its children's. */
    public void update(DrawContext context) {
        onUpdate(context);
        onUpdate();
        for (Widget child : new ArrayList<>(children)) {
            child.update(context);
        }
    }

    /** Adds the widget as a child (a table puts it in a cell instead). */
    public void addWidget(Widget widget) {
        addChild(widget);
    }

    public void detach(DrawContext dh) {
    }

    /** Hook: frees the textures the widget made for itself when it leaves the draw context; plain widgets made none. */
    public void disposeTexture(DrawContext dh) {
    }

    /** Whether the widget takes pointer input itself; plain widgets pass it on. */
    public boolean isInteractive() {
        return false;
    }

    public void invalidateHierarchy() {
    }

    /**
     * Gives the widget its preferred size again, as adjustSize does: its callers read or place by
     * the new size at once (LoginScreen centres its panels by it, the settings screen pins its save
     * button to the top right).
     */
    public void resetLayout() {
        adjustSize();
    }

    public void drawBackground(DrawContext dh) {
    }

    /** Draws the widget's background (its theme image in its current states) over its bounds. */
    public void paintContent(DrawContext graphics) {
        if (background != null) {
            background.applyLayer(graphics.renderState, states, x, y, width, height);
        }
    }

    public boolean onEvent(KeyEvent2 event) {
        return false;
    }

    public void insertChild(int index, Widget child) {
        if (child.parent != null) {
            child.parent.removeChild(child);
        }
        child.parent = this;
        children.add(index, child);
        child.setDrawContext(this.drawContext);
        // One that joins a root takes its theme at once, not on the next frame: its adder sizes
        // and places it by that theme right after adding it (MainHud.openItemChooser).
        if (this.drawContext != null && AppState.gameLoop != null) {
            child.applyTheme(AppState.gameLoop.assets);
        }
        // Then it is on screen and themed: a dialog lays itself out by its onShow (GuildFoundDialog).
        if (this.drawContext != null) {
            child.onShow();
        }
        invalidate();
    }

    /**
     * Sets the root this widget and all below it are shown in: a child takes its parent's as it is
     * added, so a button's popup (KeyboardMenuManager, PopupWindowBase) opens in the root its owner is in.
     * A widget that leaves its root gets its leave hooks (onDetach, onClose: unsubscribe, free
     * textures) after its children, still with that root; one that joins a root gets its join hooks
     * (onAttach, onOpen, onInit: sign up for updates, start timers; onShow, onAttached: take the
     * focus, catch up on what changed while it was away) before its children, once each. The
     * first commit's own join and leave, attachState and detachState (a model listening to its
     * source, a panel's fade and focus), run beside onAttach and onDetach.
     */
    public void setDrawContext(DrawContext context) {
        DrawContext old = this.drawContext;
        if (old == context) {
            return;
        }
        if (old != null) {
            for (Widget child : new ArrayList<>(children)) {
                child.setDrawContext(null);
            }
            detachState(old);
            onDetach(old);
            onClose(old);
        }
        this.drawContext = context;
        if (context != null) {
            onAttach(context);
            attachState(context);
            onOpen(context);
            onInit(context);
            onShow(context);
            onAttached(context);
            for (Widget child : new ArrayList<>(children)) {
                if (child.parent == this) {
                    child.setDrawContext(context);
                }
            }
        }
    }

    /** Removes and returns the child at the index; it no longer has a parent. */
    public Widget removeChildAt(int index) {
        Widget child = children.remove(index);
        child.setDrawContext(null);
        child.parent = null;
        invalidate();
        return child;
    }

    public void onChildChanged(Widget child) {
    }

    public void drawRegion(DrawContext gr, int x, int y, int width, int height) {
    }

    public void layoutContent() {
    }


    public void onChildRemoved(Widget child) {
        removeChild(child);
    }

    public void onActivate(DrawContext context) {
    }

    /** Whether the widget was dismissed (a dialog answered or closed); what waits on one reads it. */
    public boolean dismissed;

    public void setDismissed(boolean dismissed) {
        this.dismissed = dismissed;
    }

    /** Hook: the widget was picked (a dialog closes itself on it). */
    public void onSelect(DrawContext context) {
    }

    public void onLayout(DrawContext dh) {
    }

    public void onClose() {
    }

    public void onOpen() {
    }

    public void renderFrame(DrawContext dh) {
    }

    public void onCenteredShow() {
    }

    public void applySelection(DrawContext dh) {
    }

    public boolean isBlocking() {
        return false;
    }

    public void onAttach(SharedLoggerContract contract) {
    }

    public void attachTooltip() {
    }

    public void onDetach(SharedLoggerContract contract) {
    }

    public void updateFrame(DrawContext batch) {
    }

    public void onClick() {
    }

    /**
     * Draws the widget with the GUI's draw context: its step before drawing (render), its background, its own content, its visible
     * children in order and then what lies over them.
     */
    public void draw(DrawContext context) {
        render(context);
        paintContent(context);
        paint(context);
        // The children's places are taken from this widget's top left.
        CanvasState canvas = (CanvasState) context.renderState;
        canvas.translate(x, y);
        for (Widget child : new ArrayList<>(children)) {
            if (child.visible) {
                child.draw(context);
            }
        }
        canvas.translate(-x, -y);
        postDraw(context);
    }

    /** Hook: the widget has been put on screen. */
    public void onShow() {
    }

    /** Hook: the widget has been taken off screen. */
    public void onHide() {
    }

    /** Hook: the pointer or focus has entered the widget. */
    public void onEnter() {
    }

    /** Hook: the widget has been activated. */
    public void onActivate() {
    }

    /** Hook: the widget joins a draw context. */
    public void onAttach(DrawContext context) {
    }

    /** Hook: the widget leaves a draw context. */
    public void onDetach(DrawContext context) {
    }

    /** Hooks: the widget joins a draw context (after onAttach), and leaves it (after onDetach). */
    public void onOpen(DrawContext context) {
    }

    public void onInit(DrawContext context) {
    }

    public void onClose(DrawContext context) {
    }

    /** Hook: a child changed (mode says how). */
    public void onChildChanged(int mode, Widget child) {
    }

    /** Hook: an input event in the form some widgets take it. */
    public void handleEvent(SharedLoggerContract event) {
    }

    /** Hook: an input event in the form some widgets take it. */
    public void onInput(SharedLoggerContract event) {
    }

    /** Hook: a style sheet is applied. */
    public void setStyle(SharedLoggerContract sheet) {
    }

    /** The object attached to the widget (an item button's tooltip content, a preview's name); null for none. */
    public Object tag;

    /** Attaches an object to the widget. */
    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void onResize(SharedLoggerContract contract) {
    }

    public void onRelease() {
    }

    public void onCancelEdit() {
    }

    public void bindTo(DrawContext dh) {
    }

    public void onFocusChanged() {
    }

    /** Hook: the widget has just lost the focus (DialogRegistry.setFocus moved it elsewhere). */
    public void onFocusLost() {
    }

    /** Hook: the widget has just become the focused one (DialogRegistry.setFocus). */
    public void onFocusGained() {
    }

    /** Whether focus moves on into the widget's children; a combo box keeps it itself. */
    public boolean hasLayout = true;

    public void unbindFrom(DrawContext dh) {
    }

    public String getTypeName() {
        return null;
    }

    public boolean activate() {
        return false;
    }


    public void onPanelRefresh(DrawContext context) {
    }

    public void refreshSettings(DrawContext canvas) {
    }

    public void resetSize() {
    }

    public void readAttributes(SharedLoggerContract config) {
    }

    public void onLoad(SharedLoggerContract config) {
    }

    public void onReady(SharedLoggerContract config) {
    }

    public String getLabel() {
        return label;
    }

    public void updateState(DrawContext context) {
    }

    public void onRecycle() {
    }

    public void onAttached(DrawContext context) {
    }

    public void drawContent(DrawContext rs) {
    }

    public void refreshLayout() {
    }

    public void onDraw(DrawContext ctx) {
    }


    public void hide() {
        setVisible(false);
    }

    public void onUpdate(DrawContext drawContext) {
    }

    /** The per-frame hook under its second name (the HUD bar keeps to the bottom right in it). */
    public void onUpdate() {
    }


    public int getPageCount() {
        return 0;
    }

    public int getProgress() {
        return 0;
    }

    public void layoutSlots() {
    }

    /** Places the widget in its parent's inner area as the alignment says, moved by dx, dy. */
    public void placeAt(Object alignment, int dx, int dy) {
        Alignment2 align = (Alignment2) alignment;
        Widget owner = this.parent;
        if (owner != null) {
            setPosition(owner.getInnerX() + align.alignX(owner.getInnerWidth(), this.width) + dx,
                    owner.getInnerY() + align.alignY(owner.getInnerHeight(), this.height) + dy);
        }
    }

    public void addDialog(AmountDialog arg0) {
    }

    public void showMessage(String arg0) {
    }

    /** Places the widget in its parent as the alignment says, moved by dx, dy (as placeAt). */
    public void anchorTo(Alignment2 alignment, int dx, int dy) {
        placeAt(alignment, dx, dy);
    }

    public Object pendingPrompt;

    public boolean isEmpty() {
        return false;
    }

    public Widget handler;

    public boolean keepAlive;

    /** Sizes the widget to its preferred size before it is placed (as pack). */
    public void prepare() {
        pack();
    }

    public byte[] order;

    public AbstractTask2 getActiveTask() {
        return null;
    }

    public Cell2 add(Widget arg0) {
        return null;
    }

    public float getLeftEdge() {
        return 0f;
    }

    public float getRightEdge() {
        return 0f;
    }

    public float getTopEdge() {
        return 0f;
    }

    public float getBottomEdge() {
        return 0f;
    }

    public float getWidthValue() {
        return 0f;
    }

    public float getHeightValue() {
        return 0f;
    }

    public Object copyFrom(Widget arg0) {
        return null;
    }

    public Object getOwnIndex() {
        return null;
    }

    /** The size asked for, kept within the most (when one is set, above 0) and the least size. */
    public static int resolveSize(int min, int preferred, int max) {
        return Math.max(min, max > 0 ? Math.min(preferred, max) : preferred);
    }

    /** Places the widget in its parent as the alignment says (a text widget aligns its text). */
    public void setAlignment(Alignment2 alignment) {
        placeAligned(alignment);
    }

    public void showDialog(ConfirmDialog8 arg0) {
    }

    public Object selectedUnit;

    /** Places the widget in its parent as the alignment says, moved by dx, dy (as placeAt); its callers take no group back. */
    public BaseChildGroup place(Alignment2 alignment, int dx, int dy) {
        placeAt(alignment, dx, dy);
        return null;
    }

    public Object viewport;

    /** Takes the widget out of its parent, if it has one. */
    public void remove() {
        if (this.parent != null) {
            this.parent.removeChild(this);
        }
    }

    public void removeAt(int arg0) {
    }

    public FlexLayout table;

    public Object indicator;


    /** A size with the margins before and after it (a child's room in a BoxLayout). */
    public static int outerSize(int size, int before, int after) {
        return size + before + after;
    }

    public boolean isVisible() {
        return visible;
    }

    public ActionButton button;

    public StringBuilder builder;

    public int posX;

    public int posY;

    public void buildPartyButtons() {
    }

    public int getBottom() {
        return y + height;
    }

    public int yPos;

    /** Places the widget in its parent's inner area as the alignment says (placeAligned). */
    public void align(Alignment2 alignment) {
        placeAligned(alignment);
    }

    public int zOrder;

    public void setChildWidget(Widget arg0) {
    }

    public void cacheSize() {
    }

    public void addEffects(TextureCacheRegion[] arg0) {
    }

    public void show() {
        setVisible(true);
    }

    public void setVerticalAlignment(Alignment2 arg0) {
    }

    /** Places the widget in its parent's inner area as the alignment says. */
    public void placeAligned(Alignment2 alignment) {
        placeAt(alignment, 0, 0);
    }

    public void show(Widget arg0) {
    }

    /** Shows the confirmation as a dialog (as showDialog: the App's puts it up). */
    public void enqueue(ConfirmDialog8 arg0) {
        showDialog(arg0);
    }

    /** Shows the confirmation as a dialog (as showDialog: the App's puts it up). */
    public void showNext(ConfirmDialog8 arg0) {
        showDialog(arg0);
    }

    public void toggleChallenge(Object arg0, boolean arg1, boolean arg2) {
    }

    public void toggleContest(Object arg0, boolean arg1, boolean arg2) {
    }

    public void setHint(String arg0) {
    }

    public Object replaceWith(Object arg0, Widget arg1) {
        return null;
    }

    public Object currentSlot() {
        return null;
    }

    public void drawAt(DrawContext arg0, int arg1, int arg2, int arg3) {
    }

    /** Closes the panel (as close: a chunk picker's or list panel's cancel, as its other buttons close it). */
    public void execute() {
        close();
    }

    /**
     * The widget's anchor point: its top left on the screen, kept by each layout pass
     * (validateLayout), where a menu or window opened from it is placed (a move's bank menu).
     */
    public int anchorX;

    /** The anchor point's y: the widget's top on the screen (validateLayout). */
    public int anchorY;

    public void refreshSelection() {
    }

    public short value;

    public DialogBuilder dialogBuilder;

    public void setInputHandler(NameCompleter arg0) {
    }

    public Cell2 cell(Widget arg0) {
        return null;
    }

    public boolean acceptsEvent(KeyEvent2 arg0) {
        return false;
    }

    public int drawOrder;

    public void apply(BattleUnit arg0) {
    }

    public boolean isEventAllowed(KeyEvent2 event) {
        return false;
    }

    public Object state;

    public boolean matchesEvent(int arg0, int arg1) {
        return false;
    }

    /** Whether the point (x, y), in the root's coordinates, lies on this widget (as hit). */
    public boolean contains(int x, int y) {
        return hit(x, y);
    }

    /** Whether the point (x, y), in the root's coordinates (a pointer event's x, y), lies on this widget. */
    public boolean hit(int x, int y) {
        int left = getAbsoluteX();
        int top = getAbsoluteY();
        return x >= left && y >= top && x < left + width && y < top + height;
    }

    public void setSort(SortOrder arg0) {
    }

    public Object addCell(Slot5 arg0) {
        return null;
    }

    /** Whether the widget takes its keys: enabled and shown. */
    public boolean isAvailable() {
        return enabled && visible;
    }

    public void updateLayout() {
    }

    public Object executionEngine;

    /** The widget's content (setContent), which its layout lays over its inner area; null while it has none. */
    public Widget contentChild;

    /** Puts the widget in as the widget's content, a child over its inner area (as WidgetBase2's and BaseContainer's content). */
    public void setContent(Widget arg0) {
        if (this.contentChild != null) {
            removeChild(this.contentChild);
        }
        this.contentChild = arg0;
        if (arg0 != null) {
            addChild(arg0);
        }
        invalidateLayout();
    }

    /** Shows the text as the widget's tooltip (as setTooltip). */
    public void setContent(String text) {
        setTooltip(text);
    }

    /** How wide the widget's tooltip grows before its text wraps. */
    public void setWidthLimit(int width) {
        this.tooltipWidth = width;
    }

    public void measure(SharedLoggerContract arg0) {
    }

    /** Hook: measures the widget against a size spec; subclasses store what they measure. */
    public void measureWidth(SharedLoggerContract arg0) {
    }

    /** Hook: measures the widget against a size spec; subclasses store what they measure. */
    public void measureHeight(SharedLoggerContract arg0) {
    }

    public void attach(Object arg0) {
    }

    /** Places the widget in its parent as the alignment says, dy further down. */
    public void alignTo(Alignment2 alignment, int dy) {
        placeAt(alignment, 0, dy);
    }

    /**
     * Places the widget in its parent by the alignment, moved by dx and dy; a widget without a
     * parent goes to dx, dy.
     */
    public void alignTo(Alignment2 alignment, int dx, int dy) {
        int px = parent == null ? 0 : alignment.alignX(parent.width, width);
        int py = parent == null ? 0 : alignment.alignY(parent.height, height);
        setPosition(px + dx, py + dy);
    }

    public void updateState() {
    }

    /** Takes the widget out of its parent (remove under the name a released task and a replaced overlay or screen use). */
    public void detach() {
        remove();
    }

    public boolean bypassLock;

    public boolean isBlockedInput() {
        return false;
    }

    public boolean readOnly;

    public Object stage;

    public int leftOffset;

    public int rightOffset;

    public int topOffset;

    public int originX;

    public int originY;

    public Object context;

    public void layoutFull() {
    }

    public Object hint;

    public int titleLimit;

    public void setTitle(String arg0) {
    }

    public boolean drawBackground;

    /** The right edge inside the padding, in the widget's own space (as getInnerX). */
    public int getInnerRight() {
        return width - padRight;
    }

    /** The bottom edge inside the padding, in the widget's own space (as getInnerY). */
    public int getInnerBottom() {
        return height - padBottom;
    }

    /** Moves the child at index from to index to, the children between shifting over. */
    public void moveChild(int from, int to) {
        Widget child = children.remove(from);
        children.add(to, child);
        invalidate();
    }

    /** Moves the child to the end of the children, so it is drawn above its siblings. */
    public void bringToFront(Widget child) {
        int index = indexOf(child);
        int last = getChildCount() - 1;
        if (index >= 0 && index < last) {
            moveChild(index, last);
        }
    }

    public int lockCount;

    public int getOffsetX() {
        return offsetX;
    }

    public int getOuterWidth() {
        return this.width + this.getMarginLeft() + this.getMarginRight();
    }

    public int getOffsetY() {
        return 0;
    }

    public int getOuterHeight() {
        return this.height + this.getMarginTop() + this.getMarginBottom();
    }

    public void requestLayout() {
    }

    public boolean clipsChildren;

    public int verticalPadding() {
        return this.getMarginTop() + this.getMarginBottom();
    }

    public int horizontalPadding() {
        return this.getMarginLeft() + this.getMarginRight();
    }

    /** The height inside the margins (innerTop to the bottom margin). */
    public int innerHeight() {
        return this.height - verticalPadding();
    }

    public int innerTop() {
        return this.getMarginTop();
    }

    public int innerLeft() {
        return this.getMarginLeft();
    }

    public int innerRight() {
        return this.width - this.getMarginRight();
    }

    public Object attachedView;

    /** Adds the widget given as a child (a dialog's panel). */
    public void addContent(Object content) {
        addChild((Widget) content);
    }

    public void setId(String arg0) {
    }

    /**
     * Sizes the widget's content (addContent) and then the widget to their preferred sizes and
     * places it in its parent as the alignment says: a dialog shown centred, as CountdownDialog's
     * onCenteredShow packs its panel and itself.
     */
    public void autoLayout(Alignment2 alignment) {
        for (Widget child : children) {
            child.adjustSize();
        }
        adjustSize();
        placeAligned(alignment);
    }

    public int getContainerHeight() {
        return this.parent == null ? this.height : this.parent.height;
    }

    /** An image drawn with the widget's text (a progress widget keeps room for it). */
    public Layered decoration;

    public int getVerticalPadding() {
        return this.getMarginTop() + this.getMarginBottom();
    }

    public int getHorizontalPadding() {
        return this.getMarginLeft() + this.getMarginRight();
    }

    public Object tooltipKey;

    public void setRoot(Background arg0) {
        this.root = arg0;
    }

    public int maxWidth;

    public Object modeHandler;

    public Object drawFrame;

    public int tooltipWidth;

    public Widget closeButton;

    public Object infoButton;

    public Object rotateButton;

    public Object removeButton;

    public int minWidth;

    /** Keeps the widget at least this wide when its parent lays it out. */
    public void setMinWidth(int width) {
        this.minWidth = width;
        invalidate();
    }

    /** The least size the widget takes, width and height. */
    public void setMinWidth(int width, int height) {
        this.minWidth = width;
        this.minHeight = height;
        invalidate();
    }

    /** The size the widget asks for, width and height. */
    public void setAlignX(int width, int height) {
        this.prefWidth = width;
        this.prefHeight = height;
        invalidate();
    }

    /** The most size the widget takes, width and height (0 for no bound). */
    public void setAlignY(int width, int height) {
        this.maxWidth = width;
        this.maxHeight = height;
        invalidate();
    }

    /** The most height the widget takes; 0 for no bound. */
    public int maxHeight;

    /** value raised to min, then lowered to max when max bounds it (max > 0): max wins. */
    public static int clamp(int min, int value, int max) {
        int v = Math.max(value, min);
        return max > 0 ? Math.min(v, max) : v;
    }

    public int minHeight;

    public Object owner;

    public BaseChildGroup place(Button3 arg0, Button3 arg1) {
        return null;
    }

    public BaseChildGroup place(Widget arg0) {
        return null;
    }

    public DrawContext drawContext;

    /** Places the widget in its parent's inner area as the alignment says, moved by dx, dy (placeAt). */
    public void alignInParent(Alignment2 alignment, int dx, int dy) {
        placeAt(alignment, dx, dy);
    }

    public int column;

    public int row;

    /** The cell chosen takes the focus (a PC box's cell, ContextInfo.selectCell, or its box tab). */
    public void focusCell() {
        requestFocus();
    }

    public Object holder;

    public boolean isSelectable() {
        return selectable;
    }

    public int marginLeft;

    public int marginTop;

    public void refreshLabels() {
    }

    public Object batchDefault;

    public void refreshPcState() {
    }

    public PokemonInstance findBoundPiece() {
        return null;
    }

    public void onRelayout() {
    }

    /** Hooks of a widget's life (reset, a layout pass, a child added, a measure, a detach); a plain widget does nothing on them. Nothing calls them yet. */
    public void onReset() {
    }

    public void onLayoutPass() {
    }

    public void onChildAdded(Widget child) {
    }

    public void onMeasure() {
    }

    /** Hook: an event of the widget's view (BattleWindow raises its panel on one); a plain widget ignores it. */
    public void onEvent(ViewEvent event) {
    }

    public void onDetach() {
    }

    public void clearHighlight() {
    }

    public boolean canInteract() {
        return false;
    }

    public Object index;

    public int heightOffset;

    public Object glow;

    public Object zoom;

    public void setRevealed(boolean arg0) {
    }

    public Object battle;

    public void bindUnit(BattleUnit arg0, boolean arg1, short arg2) {
    }

    public int SMALL;

    public Object cells;

    public boolean isExpanded() {
        return false;
    }

    public int LARGE;

    public int MEDIUM;

    public int NONE;

    public int getExtent() {
        return 0;
    }

    /** Places the widget at x, y in its parent (setPosition; a battle's side board and HUD). */
    public void setOrigin(int arg0, int arg1) {
        setPosition(arg0, arg1);
    }

    public boolean onTouch(KeyEvent2 arg0) {
        return false;
    }

    public boolean containsPoint(int arg0, int arg1) {
        return false;
    }

    public void onLayout() {
    }

    public void setPose(boolean arg0, Object arg1, Object arg2, Object arg3, Object arg4) {
    }

    /** Takes every child off this widget. */
    public void removeAll() {
        for (Widget child : new ArrayList<>(this.children)) {
            this.children.remove(child);
            child.setDrawContext(null);
            child.parent = null;
        }
    }
}
