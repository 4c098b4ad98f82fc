package app.core;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Button whose visual states (armed, pressed, selected, hover) follow bits in its Holder2 model.
 */
public class Button3 extends TextWidget {
    public static final InternedName armedKey = InternedName.intern("armed");
    public static final InternedName pressedKey = InternedName.intern("pressed");
    public static final InternedName selectedKey = InternedName.intern("selected");
    public String defaultText;

    /** The style name buttons take unless given another. */
    public static final String STYLE = "button";

    /** Whether the button is held down (state bit 2), as syncState last saw it. */
    public boolean pressed;
    public final ButtonStateRunnable listener;
    public String labelText;
    public Holder2 state;

    public Button3() {
        this(null, false, null);
    }

    public Button3(String text) {
        this(null, false, null);
        setText2(text);
    }

    public Button3(ToggleState model) {
        this(null, false, model);
    }

    public Button3(SelectionController sb, boolean focusTraversable, ToggleState model) {
        super(sb, focusTraversable);
        // A null model is replaced by a fresh Holder2(10), so state is non-null once construction
        // ends.
        setModel(model == null ? new Holder2(10) : model);
        interactive = true;
    }

    /**
     * Unhooks this button's listener from the old model before swapping. While on a stage, the old
     * model gets reset() and the new one onDetach(), as in detachState/attachState.
     */
    public final void setModel(Holder2 model) {
        boolean attached = this.stage != null;
        if (this.state != null) {
            if (attached) {
                this.state.reset();
            }
            this.state.extra = (Runnable[]) CompatHelpers.removeFromArray(this.listener, (Runnable[]) this.state.extra);
        }
        this.state = model;
        this.state.addListener(this.listener);
        if (attached) {
            this.state.onDetach();
        }
        // After syncing, the four state views are hidden so none shows a leftover look from the
        // previous model.
        syncState();
        ViewState armedState = this.states.getState(armedKey);
        if (armedState != null) {
            armedState.visible = false;
        }
        ViewState pressedState = this.states.getState(pressedKey);
        if (pressedState != null) {
            pressedState.visible = false;
        }
        ViewState hoverState = this.states.getState(TextWidget.HOVER);
        if (hoverState != null) {
            hoverState.visible = false;
        }
        ViewState selectedState = this.states.getState(selectedKey);
        if (selectedState != null) {
            selectedState.visible = false;
        }
    }

    public final void addListener(Runnable listener) {
        this.state.value = (Runnable[]) CompatHelpers.appendToArray((Runnable[]) this.state.value, listener, Runnable.class);
    }

    /** The button's action: run when it is clicked, as the listeners are. */
    @Override
    public void setAction(Runnable action) {
        addListener(action);
    }

    /** The click action: run when the button is clicked, as setAction's is. */
    @Override
    public void setOnClick(Object action) {
        addListener((Runnable) action);
    }

    /** A button's label is the text it shows (a tab's title, a menu entry's name). */
    @Override
    public void setLabel(String label) {
        super.setLabel(label);
        setText2(label);
    }

    /** Clicks the button as a press and release on it do: a toggle flips, then the listeners run. */
    public final void click() {
        this.state.dispatchChange();
    }

    public final void setText2(String text) {
        // Identical non-null text is skipped. Null always re-applies because it falls back to
        // defaultText, then to "".
        if (text == null || !text.equals(this.labelText)) {
            this.labelText = text;
            if (text == null) {
                text = this.defaultText;
                ConcurrentHashMap widthCache = TextWrapUtils.widthCache;
                if (text == null) {
                    text = "";
                }
            }
            setText(text);
            invalidateLayout();
        }
    }

    @Override
    public void reset() {
        super.reset();
        onRelease();
    }

    @Override
    public final void cancel() {
        onRelease();
    }

    @Override
    public final void initPlatform() {
        ServiceRegistry2.soundPool.getClass();
        ApplicationType platform = ApplicationType.Android;
        reset();
    }

    /**
     * Clears activated, hovered and selected so the button never stays stuck pressed after reset,
     * cancel or deactivation.
     */
    public final void onRelease() {
        this.state.setActivated(false);
        this.state.setHovered(false);
        this.state.setSelected(false);
    }

    @Override
    public int getMinHeight() {
        return Math.max(super.getMinHeight(), getLabelHeight());
    }

    @Override
    public int getMinWidth() {
        return Math.max(super.getMinWidth(), getLabelWidth());
    }

    @Override
    public String getWidgetType() {
        return "button";
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The widget's own flag and its theme state (disabled) follow the model's.
        super.setEnabled(enabled);
        Holder2 model = this.state;
        // Bit 8 set means disabled. The flag changes and extra listeners run only when the state
        // actually differs.
        if (enabled != ((model.state & 8) == 0)) {
            model.updateFlag(8, !enabled);
            CompatHelpers.runAll((Runnable[]) model.extra);
        }
    }

    /**
     * Bit mapping: 8 is disabled, 1 drives HOVER, 2 drives pressed. Selected and armed come from
     * the model's own queries.
     */
    public final void syncState() {
        super.setEnabled((this.state.state & 8) == 0);
        boolean selectedState = this.state.hasPendingWork();
        this.states.setEnabled(selectedKey, selectedState);
        boolean hoverState = (this.state.state & 1) != 0;
        this.states.setEnabled(TextWidget.HOVER, hoverState);
        boolean armedState = this.state.isHovered();
        this.states.setEnabled(armedKey, armedState);
        boolean pressedState = (this.state.state & 2) != 0;
        this.pressed = pressedState;
        this.states.setEnabled(pressedKey, pressedState);
    }

    @Override
    public void setListener(SharedLoggerContract parser) {
        super.setListener(parser);
        // The "text" attribute becomes the fallback. An explicitly set labelText takes precedence;
        // with neither, the text set on the widget stays.
        this.defaultText = (String) ((ParameterMapImpl) parser).getAttribute("text", false, String.class, null);
        if (this.labelText == null) {
            String text = this.defaultText;
            ConcurrentHashMap widthCache = TextWrapUtils.widthCache;
            setText(text == null ? this.text : text);
        } else {
            setText(this.labelText);
        }
        invalidateLayout();
    }

    /** Whether the button may be picked up and dragged; a button that takes drags says so. */
    public boolean isDragEnabled() {
        return false;
    }

    /** Whether something may be dropped on the button; as isDragEnabled, under its drop name. */
    public boolean canDrop() {
        return isDragEnabled();
    }

    /** Called when a drag of the button starts; subclasses set up what the drag shows. */
    public void onDragStart(DrawContext context) {
    }

    /** Called when a drag of the button ends. */
    public void onDragEnd() {
    }

    /** Called as a drag moves over the button at x, y. */
    public void onDragMove(DrawContext context, int x, int y, int button) {
    }

    /** Called when a drag is let go over the button at x, y; as a move by default. */
    public void onDrop(DrawContext context, int x, int y, int button) {
        onDragMove(context, x, y, button);
    }

    /** A key or pointer event while a drag is over the button: handled as any other event. */
    public boolean onDragOver(KeyEvent2 event) {
        return handleInput(event);
    }

    @Override
    public boolean handleInput(KeyEvent2 event) {
        int eventType = event.type;
        if (ConversionUtils.isDisplayCode(eventType)) {
            // Type 7 counts as outside. Hover is set only while bit 2 is also set.
            boolean inside = eventType != 7 && hit(event.x, event.y);
            this.state.setActivated(inside);
            this.state.setHovered(inside && (this.state.state & 2) != 0);
        }
        switch (DuelUtils.zeroBasedIndex(event.type)) {
            case 2:
                // Only pointer 0 presses or releases the button.
                if (event.pointer == 0) {
                    this.state.setSelected(true);
                    this.state.setHovered(true);
                }
                if (!super.handleInput(event)) {
                    return ConversionUtils.isDisplayCode(event.type);
                }
                return true;
            case 3:
                if (event.pointer == 0) {
                    this.state.setSelected(false);
                    this.state.setHovered(false);
                }
                if (!super.handleInput(event)) {
                    return ConversionUtils.isDisplayCode(event.type);
                }
                return true;
            case 7:
                // Type 7 is consumed here without reaching the superclass.
                return false;
            case 8:
                int code = event.keyCode;
                // Only codes 62 and 66 press the button, and repeats are passed on so a held key
                // does not press again.
                if (code != 62 && code != 66) {
                    if (!super.handleInput(event)) {
                        return ConversionUtils.isDisplayCode(event.type);
                    }
                    return true;
                } else if (!event.isRepeat()) {
                    this.state.setSelected(true);
                    this.state.setHovered(true);
                    return true;
                } else {
                    if (!super.handleInput(event)) {
                        return ConversionUtils.isDisplayCode(event.type);
                    }
                    return true;
                }
            case 9:
                int releasedCode = event.keyCode;
                // Releasing code 62 or 66 clears the press even if the press came from the
                // pointer.
                if (releasedCode == 62 || releasedCode == 66) {
                    this.state.setSelected(false);
                    this.state.setHovered(false);
                    return true;
                }
                if (!super.handleInput(event)) {
                    return ConversionUtils.isDisplayCode(event.type);
                }
                return true;
            case 10:
                this.state.setActivated(false);
                if (!super.handleInput(event)) {
                    return ConversionUtils.isDisplayCode(event.type);
                }
                return true;
            default:
                if (!super.handleInput(event)) {
                    return ConversionUtils.isDisplayCode(event.type);
                }
                return true;
        }
    }

    @Override
    public void detachState(DrawContext context) {
        if (this.state != null) {
            this.state.reset();
        }
    }

    @Override
    public void attachState(DrawContext context) {
        if (this.state != null) {
            this.state.onDetach();
        }
    }

    @Override
    public void setActive(boolean active) {
        super.setActive(active);
        if (!active) {
            onRelease();
        }
    }

    {
        // Instance initializers run before the constructor body, so listener exists when the
        // constructor calls setModel().
        this.listener = new ButtonStateRunnable(0, this);
    }
}
