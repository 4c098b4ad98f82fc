/*
 * Abstract value widget: a value display sits between decrement and increment buttons, and an edit
 * field in the same space replaces the display while editing. enterEdit and exitEdit swap which of
 * the two is active and toggle the editActive state. commitEdit passes the edit text to
 * commitValue before leaving edit mode. Keys, the mouse wheel and the button listener drive stepUp
 * and stepDown; subclasses implement these along with character acceptance and text formatting.
 * setListener reads width, prefix, suffix and wheel settings that feed width measurement and the
 * display label.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReference;

public abstract class EditableValueWidget extends Widget {
    /**
     * State set true by enterEdit and false by exitEdit.
     */
    public static final InternedName EDIT_ACTIVE_KEY = InternedName.intern("editActive");
    public ScheduledTask inputHandler;
    /**
     * Snapshot of whether the edit field was active at the last onActivate. onChildChanged reads
     * this flag on other instances.
     */
    public boolean wasEditing;
    /**
     * When non-null, replaces displayPrefix at the start of the label built by updateDisplay.
     */
    public String text;
    /**
     * Minimum width reserved for the value display when measuring. setListener defaults it to 100.
     */
    public int width;
    public String displayPrefix = "";
    public String displaySuffix = "";
    public boolean useMouseWheel = true;
    public final boolean editable;
    public final DraggableButton valueDisplay;
    public final DelayedCallbackTask valueEdit;
    public final Button3 decButton;
    public final Button3 incButton;
    public final ValueStepAction clickListener;
    /**
     * Listens for clicks and drags on the display and receives the edit field's callbacks. Its
     * armed flag gates confirming with key 111 in handleInput.
     */
    public final FocusTracker focusHandler;

    public EditableValueWidget() {
        this.editable = true;
        this.valueDisplay = new DraggableButton(this.states, true, null);
        this.valueEdit = new DelayedCallbackTask(this, this.states);
        this.decButton = new Button3(this.states, true, null);
        this.incButton = new Button3(this.states, true, null);
        this.valueDisplay.dragEnabled = true;
        this.valueDisplay.setStyleName("valueDisplay");
        this.valueEdit.setStyleName("valueEdit");
        this.decButton.setStyleName("decButton");
        this.incButton.setStyleName("incButton");

        // One step action with mode 0 is shared by both buttons. The mode-1 instance is kept in
        // clickListener.
        final ValueStepAction listener = new ValueStepAction(this, 0);
        this.clickListener = new ValueStepAction(this, 1);
        this.decButton.state.addListener(listener);
        this.incButton.state.addListener(listener);

        this.focusHandler = new FocusTracker(this);
        this.valueDisplay.addListener(this.focusHandler);
        this.valueDisplay.dragListener = this.focusHandler;

        // The edit field starts inactive, so the display shows first. Only enterEdit activates the
        // edit field.
        this.valueEdit.setActive(false);
        this.valueEdit.addCallback(this.focusHandler);

        this.addChild(this.valueDisplay);
        this.addChild(this.valueEdit);
        this.addChild(this.decButton);
        this.addChild(this.incButton);

        this.focusable = true;
        this.clipsChildren = false;
    }

    @Override
    public final void onResume() {
        this.valueDisplay.states.setState(PRESSED, true);
    }

    @Override
    public final int getPreferredHeight() {
        int a = Math.max(this.decButton.measureHeight(), this.incButton.measureHeight());
        int b = this.valueDisplay.measureHeight();
        return Math.max(a, b);
    }

    @Override
    public final int getMinHeight() {
        // Tallest minimum among the three children, plus vertical padding, but never below the
        // base minimum.
        int helperHeight = Math.max(Math.max(this.valueDisplay.getMinHeight(), this.decButton.getMinHeight()),
                this.incButton.getMinHeight());
        return Math.max(this.verticalPadding() + helperHeight, super.getMinHeight());
    }

    @Override
    public final int getMinWidth() {
        int base = super.getMinWidth();
        int leftPad = this.horizontalPadding();
        int rightArrow = this.decButton.getMinWidth();
        int sum = leftPad + rightArrow;
        // Padding plus both buttons plus the larger of width and the display minimum. For example,
        // padding 4, buttons of 20 each, width 100 and a display minimum of 60 give 144, unless
        // the base minimum is larger.
        int maxSum = sum + Math.max(this.width, this.valueDisplay.getMinWidth());
        int rightPad = Math.max(base, this.incButton.getMinWidth() + maxSum);
        return rightPad;
    }

    @Override
    public final int getPreferredWidth() {
        // Unlike getMinWidth, no padding and no base minimum are included here.
        final int size = this.decButton.measureWidth();
        final int abc = size + Math.max(width, this.valueDisplay.measureWidth());
        return abc + this.incButton.measureWidth();
    }

    @Override
    public final void setTag(Object o) {
        super.setTag(o);
        this.valueDisplay.setTag(o);
    }

    @Override
    public final void setActive(boolean active) {
        super.setActive(active);
        // Deactivating leaves edit mode through exitEdit, which does not call commitValue, so
        // pending text is not committed.
        if (!active) {
            this.exitEdit();
        }
    }

    public final void exitEdit() {
        // Does nothing unless the edit field is active, so repeated calls do nothing more.
        if (this.valueEdit.active) {
            this.prepareEdit();
            this.valueDisplay.setActive(true);
            this.valueEdit.setActive(false);
            // The display's activated flag is copied from whether the edit field currently has the
            // HOVER state.
            this.valueDisplay.state.setActivated(this.valueEdit.states.hasState(TextWidget.HOVER));
            this.states.setState(EDIT_ACTIVE_KEY, false);
        }
    }

    @Override
    public final void layout() {
        final int size = this.innerHeight();
        final int top = this.innerTop();
        this.decButton.setPosition(this.innerLeft(), top);
        this.decButton.setSize(this.decButton.measureWidth(), size);
        this.incButton.setPosition(this.innerRight() - this.incButton.measureWidth(), top);
        this.incButton.setSize(this.incButton.measureWidth(), size);

        // the value display and editor fill the space between the two buttons
        final int right = this.decButton.right();
        // Clamped at zero, so a widget narrower than its two buttons gives the display and edit
        // field zero width rather than a negative one.
        final int val = Math.max(0, this.incButton.x - right);
        this.valueDisplay.setSize(val, size);
        this.valueDisplay.setPosition(right, top);
        this.valueEdit.setSize(val, size);
        this.valueEdit.setPosition(right, top);
    }

    @Override
    public final void onActivate() {
        // Recorded before any state changes, so other instances see whether editing was active
        // when this activation began.
        this.wasEditing = this.valueEdit.active;
        // With a pending composition, the commit is not done here. A StateUpdater2 callback is
        // registered on the edit field instead, and the AtomicReference passed to it is filled
        // with that same callback.
        if (this.valueEdit.hasComposition()) {
            ServiceRegistry2.soundPool.getClass();
            Platform platform = Platform.Android;
            ServiceRegistry2.dataStore.setActive(true, null);
            final AtomicReference atomicReference = new AtomicReference();
            StateUpdater2 t = new StateUpdater2(this, atomicReference, 2);
            atomicReference.set(t);
            this.valueEdit.addCallback(t);
        }
        else {
            // Without a composition, the edit is committed at once.
            this.commitEdit();
        }
        this.valueDisplay.states.setState(Widget.PRESSED, false);
    }

    public final void commitEdit() {
        if (this.valueEdit.active) {
            // When not editable, the text is dropped, but edit mode still ends.
            if (this.editable) {
                this.commitValue(this.valueEdit.getText());
            }
            this.exitEdit();
        }
    }

    public void setValue(int value) {
        this.inputHandler.setDelay(value);
        // If bit 0 of either button's state is set, edit mode is closed without committing.
        if ((this.incButton.state.state & 1) != 0 || (this.decButton.state.state & 1) != 0) {
            this.exitEdit();
        }
    }

    public final void enterEdit() {
        // Runs only from display mode. The edit field is filled from getEditText, focused and
        // fully selected before the display is hidden.
        if (this.valueDisplay.active) {
            this.valueEdit.setSelection(null);
            this.valueEdit.setText(this.getEditText());
            this.valueEdit.setActive(true);
            this.valueEdit.requestFocus();
            this.valueEdit.selectAll();
            final InternedName io = EditField.io;
            // The edit field's EditField.io state mirrors bit 0 of the display's state.
            final boolean b = (this.valueDisplay.state.state & 0x1) != 0x0;
            this.valueEdit.states.setState(io, b);
            this.valueDisplay.setActive(false);
            this.states.setState(EditableValueWidget.EDIT_ACTIVE_KEY, true);
        }
    }

    public abstract boolean isAcceptedChar(final char p0);

    @Override
    public final void onChildChanged(int mode, final Widget w) {
        this.onResume();
        // Mode 1 enters edit mode only when the reporting widget, or its parent if it is not
        // itself this widget type, is another instance that was editing at its last onActivate.
        if (mode == 1) {
            Widget b = w;
            // a child of another editable widget reports through its parent
            if (w != null && !(w instanceof EditableValueWidget)) {
                b = w.parent;
            }
            if (b != this && b instanceof EditableValueWidget && ((EditableValueWidget)b).wasEditing) {
                this.enterEdit();
            }
        }
    }

    @Override
    public final void onRelease() {
        this.exitEdit();
    }

    @Override
    public final void setListener(final SharedLoggerContract listener) {
        super.setListener(listener);
        // The listener must be a ParameterMapImpl; any other type throws ClassCastException here.
        final ParameterMapImpl registry4 = (ParameterMapImpl)listener;
        this.width = registry4.getInt(100, "width");
        final String displayPrefix = (String)registry4.getValue("displayPrefix", true, String.class, null);
        String displayPrefix2;
        // A missing prefix or suffix becomes "", so updateDisplay can concatenate without null
        // checks.
        if (displayPrefix == null) {
            displayPrefix2 = "";
        }
        else {
            displayPrefix2 = displayPrefix;
        }
        this.displayPrefix = displayPrefix2;
        final String displaySuffix = (String)registry4.getValue("displaySuffix", true, String.class, null);
        String displaySuffix2;
        if (displaySuffix == null) {
            displaySuffix2 = "";
        }
        else {
            displaySuffix2 = displaySuffix;
        }
        this.displaySuffix = displaySuffix2;
        this.useMouseWheel = registry4.getBoolean("useMouseWheel", this.useMouseWheel);
    }

    public abstract void onCancelEdit();

    public abstract void onFocusChanged();

    public abstract void onConfirmEdit();

    public abstract void onValueChanged(final int value);

    public final void setText(final String text) {
        this.text = text;
        this.updateDisplay();
    }

    public final void updateDisplay() {
        String s;
        // The label is text or prefix, then getExtraText, then suffix. For example, text null,
        // prefix "x", extra "5" and suffix "%" give "x5%". When text is set, the prefix is left
        // out.
        if (this.text != null) {
            s = this.text;
        }
        else {
            s = this.displayPrefix;
        }
        final String concat = s.concat(this.getExtraText()).concat(this.displaySuffix);
        this.valueDisplay.setLabel(concat);
    }

    public abstract void stepDown();

    public abstract void stepUp();

    public abstract boolean commitValue(final String p0);

    public abstract String getExtraText();

    public abstract String formatValue(final String p0);

    public abstract String getEditText();

    @Override
    public boolean handleInput(KeyEvent2 event) {
        final int i = event.type;
        // When isFlagEnabled accepts the event type, key handling below applies. Otherwise only
        // type 8 with the wheel enabled is handled here, and the rest goes to super.
        if (ConversionUtils.isFlagEnabled(i)) {
            // A key-up of 111 while focusHandler is armed disarms it and confirms. This is checked
            // before the edit state, so it also works while editing.
            if (event.isKeyUp() && event.keyCode == 111 && this.focusHandler.armed) {
                this.focusHandler.armed = false;
                this.onConfirmEdit();
                return true;
            }
            // While the edit field is active, key events skip this block and go to super.
            if (!this.valueEdit.active) {
                if (DuelUtils.zeroBasedIndex(event.type) == 8) {
                    final int keyCode = CoroutineIntrinsics.toKeyCode(event.keyCode);
                    // Key code 21 steps down, 22 steps up, and 62 or 66 open the editor.
                    if (keyCode == 21) {
                        this.stepDown();
                        return true;
                    }
                    if (keyCode == 22) {
                        this.stepUp();
                        return true;
                    }
                    if (keyCode == 62 || keyCode == 66) {
                        this.enterEdit();
                        return true;
                    }
                    // An accepted character opens the editor and is then forwarded to the edit
                    // field, after enterEdit has selected all of its text.
                    if (event.hasCharacter() && this.isAcceptedChar(event.character)) {
                        this.enterEdit();
                        this.valueEdit.handleInput(event);
                        return true;
                    }
                }
                // Unmatched keys in display mode return false without reaching super.
                return false;
            }
        }
        else if (!this.valueEdit.active && this.useMouseWheel && i == 8) {
            final int scrollAmount = event.scrollAmount;
            // Negative scroll steps down and positive scroll steps up. Zero still consumes the
            // event.
            if (scrollAmount < 0) {
                this.stepDown();
            }
            else if (scrollAmount > 0) {
                this.stepUp();
            }
            return true;
        }
        return super.handleInput(event);
    }

    public abstract void prepareEdit();
}
