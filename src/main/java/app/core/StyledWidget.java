/*
 * Widget whose background and child offset follow its press, focus and timed-activity state, as
 * taken from a StyleSet. Every constructor runs initState first, which attaches a ToggleAction
 * listener that tracks pointer state; setStyle then picks an initial skin and the widget sizes
 * itself from the skins. Each layoutChildren pass reselects the skin, shifts children by the
 * state's offset around the superclass pass, and may request another render. setPressedState
 * changes the logical pressed flag, keeps a parent ButtonSet's pressed list within its limits, and
 * can fire an event that reverts the change.
 */
package app.core;

public class StyledWidget extends WidgetBase {
    public StyleSet style;
    public ToggleAction state;
    public boolean pressed;
    public ButtonSet parent;
    /**
     * Always true; it is passed as the fire flag when a group releases its selected widget, so
     * those releases always fire an event.
     */
    public final boolean autoLayout = true;

    /**
     * Must run before setStyle because selectSkin reads state; it also makes the widget touchable.
     */
    public final void initState() {
        this.touchable = VisibilityMode.enabled;
        this.state = new ToggleAction(this);
        addListener(this.state);
    }

    /**
     * Leaves style null and skips sizing, so setStyle must be called before layout or any size
     * query, since both read style.
     */
    public StyledWidget() {
        initState();
    }

    public StyledWidget(Skin context) {
        super(context);
        initState();
        setStyle((StyleSet) context.get(StyleSet.class, "default"));
        setSize(getMinWidth(), getMinHeight());
    }

    /**
     * The painters fill the StyleSet's first, second and third slots in order; omitted ones are
     * null.
     */
    public StyledWidget(RectPainter painter) {
        this(new StyleSet(painter, null, null));
    }

    public StyledWidget(RectPainter painter, RectPainter painter2) {
        this(new StyleSet(painter, painter2, null));
    }

    public StyledWidget(RectPainter painter, RectPainter painter2, RectPainter painter3) {
        this(new StyleSet(painter, painter2, painter3));
    }

    public StyledWidget(StyleSet style) {
        initState();
        setStyle(style);
        setSize(getMinWidth(), getMinHeight());
    }

    public StyledWidget(Skin context, String name) {
        super(context);
        initState();
        setStyle((StyleSet) context.get(StyleSet.class, name));
        setSize(getMinWidth(), getMinHeight());
    }

    public StyledWidget(StageActor actor, Skin context) {
        this(actor, (StyleSet) context.get(StyleSet.class, "default"));
    }

    public StyledWidget(StageActor actor, Skin context, String name) {
        this(actor, (StyleSet) context.get(StyleSet.class, name));
    }

    public StyledWidget(StageActor actor, StyleSet style) {
        initState();
        addChild(actor);
        setStyle(style);
        setSize(getMinWidth(), getMinHeight());
    }

    /**
     * A null style is rejected before any field changes; the background is chosen at once from the
     * current state.
     */
    public void setStyle(StyleSet style) {
        if (style == null) {
            throw new IllegalArgumentException("style cannot be null.");
        }
        this.style = style;
        setBackground(selectSkin());
    }

    /**
     * True while the toggle is pressed, or until longPressDeadline, an epoch-millisecond time,
     * passes: a deadline 500 ms ahead keeps this true for 500 ms. An expired deadline is cleared
     * to 0 so later calls skip the clock read.
     */
    public final boolean isTemporarilyActive() {
        if (this.state.pressed) {
            return true;
        }
        long millis = this.state.longPressDeadline;
        if (millis > 0) {
            if (millis > System.currentTimeMillis()) {
                return true;
            }
            this.state.longPressDeadline = 0L;
        }
        return false;
    }

    @Override
    public void layoutChildren(SpriteBatch pass, float parentAlpha) {
        float dx;
        float dy;
        pause();
        // The skin is reselected on every pass so that it tracks state changes made since the last
        // pass.
        setBackground(selectSkin());
        // Offset precedence is active first, then pressed, then idle.
        if (isTemporarilyActive()) {
            dx = this.style.activeOffsetX;
            dy = this.style.activeOffsetY;
        } else if (this.pressed) {
            dx = this.style.pressedOffsetX;
            dy = this.style.pressedOffsetY;
        } else {
            dx = this.style.idleOffsetX;
            dy = this.style.idleOffsetY;
        }
        boolean hasOffset = (dx == 0.0f && dy == 0.0f) ? false : true;
        ArrayBase children = this.children;
        // Children are moved by the offset only for the superclass pass and moved back after it,
        // so their stored positions do not change. With offset (2, -2), a child at (10, 10) is
        // drawn at (12, 8) and left at (10, 10).
        if (hasOffset) {
            for (int i = 0; i < children.size; i++) {
                StageActor child = (StageActor) children.get(i);
                if (dx != 0.0f || dy != 0.0f) {
                    child.x += dx;
                    child.y += dy;
                }
            }
        }
        super.layoutChildren(pass, parentAlpha);
        if (hasOffset) {
            for (int i2 = 0; i2 < children.size; i2++) {
                StageActor child2 = (StageActor) children.get(i2);
                float backX = -dx;
                float backY = -dy;
                if (backX != 0.0f || backY != 0.0f) {
                    child2.x += backX;
                    child2.y += backY;
                }
            }
        }
        FocusState focusState = this.stage;
        // isTemporarilyActive is true whenever state.pressed is, so the two differ only while the
        // toggle is not pressed and a deadline is still pending. Another render is then requested
        // so the skin changes when the deadline expires.
        if (focusState != null && focusState.dirty && isTemporarilyActive() != this.state.pressed) {
            ServiceRegistry2.networkClient.requestRendering();
        }
    }

    public final boolean hasTransition() {
        ToggleAction toggleAction = this.state;
        return toggleAction.focused || toggleAction.pressed;
    }

    /**
     * Skins go by precedence: active (pressed variant first); then transition while the toggle is
     * focused or pressed; then focused-pressed, pressed and transition for a pressed widget; then
     * focused; then default. A null candidate falls through. Example: pressed and focused, with no
     * timed activity, no transition and no focusedPressedSkin, gives pressedSkin.
     */
    public final RectPainter selectSkin() {
        if (isTemporarilyActive()) {
            if (this.pressed && this.style.activePressedSkin != null) {
                return this.style.activePressedSkin;
            }
            if (this.style.activeSkin != null) {
                return this.style.activeSkin;
            }
        }
        if (hasTransition()) {
            if (this.pressed && this.style.transitionPressedSkin != null) {
                return this.style.transitionPressedSkin;
            }
            if (!this.pressed && this.style.transitionSkin != null) {
                return this.style.transitionSkin;
            }
        }
        boolean focused = this.stage != null && this.stage.focusedActor == this;
        if (this.pressed) {
            if (focused && this.style.focusedPressedSkin != null) {
                return this.style.focusedPressedSkin;
            }
            if (this.style.pressedSkin != null) {
                return this.style.pressedSkin;
            }
            if (hasTransition() && this.style.transitionSkin != null) {
                return this.style.transitionSkin;
            }
        }
        if (focused && this.style.focusedSkin != null) {
            return this.style.focusedSkin;
        }
        return this.style.defaultSkin;
    }

    @Override
    public final float getMinWidth() {
        // The result is the largest of super and the default, active and pressed skins. Each of
        // these skins must be a ColorState or the cast fails.
        float min = super.getMinWidth();
        if (this.style.defaultSkin != null) {
            min = Math.max(min, ((ColorState) this.style.defaultSkin).alpha);
        }
        if (this.style.activeSkin != null) {
            min = Math.max(min, ((ColorState) this.style.activeSkin).alpha);
        }
        return this.style.pressedSkin != null ? Math.max(min, ((ColorState) this.style.pressedSkin).alpha) : min;
    }

    @Override
    public final float getPrefWidth() {
        return getMinWidth();
    }

    @Override
    public final float getMinHeight() {
        // Same rule as getMinWidth, taking rotation from each skin as its height.
        float min = super.getMinHeight();
        if (this.style.defaultSkin != null) {
            min = Math.max(min, ((ColorState) this.style.defaultSkin).rotation);
        }
        if (this.style.activeSkin != null) {
            min = Math.max(min, ((ColorState) this.style.activeSkin).rotation);
        }
        return this.style.pressedSkin != null ? Math.max(min, ((ColorState) this.style.pressedSkin).rotation) : min;
    }

    @Override
    public final float getPrefHeight() {
        return getMinHeight();
    }

    public final void setPressedState(boolean pressed, boolean fire) {
        boolean oldPressed = this.pressed;
        // Setting the current value does nothing and fires no event.
        if (oldPressed == pressed) {
            return;
        }
        if (this.parent != null) {
            boolean oldPressed2 = this.pressed;
            if (oldPressed2 == pressed) {
                return;
            }
            ArrayBase pressedList = this.parent.pressedList;
            if (pressed) {
                int maxAllowed = this.parent.maxSelected;
                // A maxSelected of -1 means no limit. With the list full and allowEmpty false, the
                // press is refused.
                if (maxAllowed != -1 && pressedList.size >= maxAllowed) {
                    if (!this.parent.allowEmpty) {
                        return;
                    }
                    // Release the last selected widget until there is room, giving up after a few tries
                    int iterations = 0;
                    while (true) {
                        int currentPending = this.parent.pendingCount;
                        // pendingCount is zeroed during the release so that the release branch's
                        // pendingCount check cannot block it, then it is restored.
                        this.parent.pendingCount = 0;
                        this.parent.selected.setPressedState(false, this.parent.selected.autoLayout);
                        this.parent.pendingCount = currentPending;
                        if (this.pressed == pressed) {
                            return;
                        }
                        int count = pressedList.size;
                        if (count < maxAllowed) {
                            break;
                        }
                        int iterations2 = iterations + 1;
                        // iterations is tested before it grows, so at most 12 releases are tried
                        // before giving up.
                        if (iterations > 10) {
                            return;
                        }
                        iterations = iterations2;
                    }
                }
                pressedList.add(this);
                this.parent.selected = this;
            } else {
                // A release is refused while the list holds no more than pendingCount widgets, so
                // that many stay pressed.
                int count2 = pressedList.size;
                if (count2 <= this.parent.pendingCount) {
                    return;
                }
                pressedList.removeValue(this, true);
            }
        }
        this.pressed = pressed;
        // The event comes from a pool and is freed after use; if fire returns true, pressed is set
        // back to its old value.
        if (fire) {
            Registry pool = StageActor.POOLS;
            EmptyScene event = (EmptyScene) pool.obtain(EmptyScene.class);
            if (fire(event)) {
                this.pressed = !pressed;
            }
            pool.free(event);
        }
    }
}
