/*
 * Shows a completion list under an edit field and steers it from the field's keys.
 * refreshCompletions fills the ItemListModel, either by narrowing the previous results or by
 * asking the StyleProvider. updatePopupState then attaches the window when the model has entries,
 * or takes it out of its draw context when it doesn't. handleInput works in two modes set by
 * popupVisible: while false it only opens the list or asks for completions, and while true it
 * handles navigation, applying and closing keys itself. applySelectedCompletion writes the chosen
 * entry into the owning field and empties the list.
 */
package app.core;

import java.util.stream.Stream;

import java.util.logging.Level;
import java.util.logging.Logger;

import java.util.Arrays;
public final class EditFieldAutoCompleteWindow extends InfoWindow
{
    /**
     * May be null, in which case refreshCompletions always installs null items.
     */
    public final StyleProvider completionSource;
    public final ItemListModel completionModel;
    public final ItemListView inputHandler;
    /**
     * Set true only in handleInput's closed branch after a key is forwarded to the list.
     * refreshCompletions and an empty model reset it, so a freshly filled list is attached but
     * does not take keys yet.
     */
    public boolean popupVisible;
    
    public EditFieldAutoCompleteWindow(final EditField editField, final StyleProvider completionSource) {
        super(editField);
        this.completionModel = new ItemListModel();
        this.inputHandler = new ItemListView(this.completionModel);
        this.addChild(this.inputHandler);
        final EventDispatcher dispatcher = new EventDispatcher(1, this);
        this.inputHandler.listeners = (EnumCallback[])CompatHelpers.appendToArray(this.inputHandler.listeners, dispatcher, EnumCallback.class);
        this.completionSource = completionSource;
    }
    
    public final void clearCompletions() {
        this.completionModel.setItems(null);
        this.updatePopupState();
    }
    
    public final boolean applySelectedCompletion() {
        // The index comes from the view but is applied to the model's current values, so it must
        // stay within the array that setItems last installed.
        final int selected = this.inputHandler.selectedIndex;
        if (selected < 0) {
            return false;
        }
        ((EditField)this.owner).setText(this.completionModel.items.values[selected]);
        this.clearCompletions();
        return true;
    }
    
    public final void refreshCompletions() {
        StringArrayOptions stringArrayOptions2;
        if (this.completionSource == null) {
            stringArrayOptions2 = null;
        }
        else {
            StringArrayOptions stringArrayOptions = null;
            final EditField editField = (EditField)this.owner;
            final int cursor = editField.cursor;
            // A cursor at position 0 yields no completions, whatever the text holds.
            if (cursor > 0) {
                final String text = editField.getText();
                final StringArrayOptions items = this.completionModel.items;
                // Reuse the previous results, filtered by the current text
                if (items != null && items.flags < text.length()) {
                    final String[] values = items.values;
                    final boolean sorted = items.sorted;
                    Stream stream = Arrays.stream(values);
                    ArrayFactory3 arrayFactory;
                    // The sorted flag picks between two PrefixPredicate and ArrayFactory3 variants
                    // and is carried into the new options unchanged.
                    if (sorted) {
                        stream = stream.filter(new PrefixPredicate(text, 17));
                        arrayFactory = new ArrayFactory3(12);
                    }
                    else {
                        stream = stream.filter(new PrefixPredicate(text, 18));
                        arrayFactory = new ArrayFactory3(13);
                    }
                    // Even an empty filtered array counts as a result, so in that case the source
                    // is not asked.
                    stringArrayOptions = new StringArrayOptions(text.length(), sorted, (String[])stream.toArray(arrayFactory));
                }
                if (stringArrayOptions == null) {
                    try {
                        // The source gets the whole text plus the cursor, while the reuse filter
                        // above only sees the text.
                        stringArrayOptions = this.completionSource.createStyle(text, cursor);
                    }
                    catch (Exception ex) {
                        // A failing source is logged and treated as no results, so the list is
                        // emptied instead of the exception reaching the caller.
                        Logger.getLogger(EditFieldAutoCompleteWindow.class.getName()).log(Level.SEVERE, "Exception while collecting auto completion results", (Throwable)ex);
                    }
                }
                stringArrayOptions2 = stringArrayOptions;
            }
            else {
                stringArrayOptions2 = null;
            }
        }
        this.completionModel.setItems(stringArrayOptions2);
        this.popupVisible = false;
        this.updatePopupState();
    }
    
    public final void updatePopupState() {
        if (this.completionModel.count() > 0) {
            this.attach();
        }
        else {
            this.popupVisible = false;
            final DrawContext container = this.drawContext;
            if (container != null) {
                container.removeWindow(this);
            }
        }
    }
    
    /**
     * Stands under its field, as wide as it and as high as its rows, each frame: the draw context
     * it is attached to (InfoWindow.attach) gives it no place or size, and its rows fill it.
     */
    @Override
    public final void onUpdate(final DrawContext context) {
        final EditField field = (EditField)this.owner;
        this.setPosition(field.getAbsoluteX(), field.getAbsoluteY() + field.height);
        final int rowsHeight = this.inputHandler.rowTable.getPreferredHeight();
        if (this.width != field.width || this.height != rowsHeight) {
            this.setSize(field.width, rowsHeight);
        }
    }

    @Override
    public final String getWidgetType() {
        return "editfieldautocompletionwindow";
    }
    
    @Override
    public final void onRemove() {
        // Removal drops the results, so the next refresh queries the source instead of filtering
        // stale entries.
        this.clearCompletions();
    }
    
    @Override
    public final boolean handleInput(final KeyEvent2 event2) {
        // Events whose type ConversionUtils doesn't flag go to the base class; the rest are
        // handled here.
        if (!ConversionUtils.isFlagEnabled(event2.type)) {
            return super.handleInput(event2);
        }
        // While open, flagged events return true unless a case below returns false, and
        // non-key-down events are swallowed outright.
        if (this.popupVisible) {
            if (event2.isKeyDown()) {
                int n = event2.keyCode;
                // A keyCode with bit 0x100 set is treated as 0 and lands in the default branch.
                // The raw keyCode is still used for the 67 check there.
                if ((n & 0x100) != 0x0) {
                    n = 0;
                }
                // Home, page up/down and move-end go to the list
                if (n == 123 || n == 92 || n == 93) {
                    this.inputHandler.handleInput(event2);
                    return true;
                }
                switch (n) {
                    default: {
                        // A character or raw code 67 first applies the selected entry, or clears
                        // the list when none is selected, and then returns false.
                        if (event2.hasCharacter() || event2.keyCode == 67) {
                            if (!this.applySelectedCompletion()) {
                                this.clearCompletions();
                            }
                            return false;
                        }
                        return true;
                    }
                    case 111: {
                        this.clearCompletions();
                        break;
                    }
                    case 19:
                    case 20: {
                        this.inputHandler.handleInput(event2);
                        break;
                    }
                    // Codes 21 and 22 return false and leave the list as it is.
                    case 21:
                    case 22: {
                        return false;
                    }
                    // Returns whether an entry was selected and applied, so with no selection this
                    // key returns false.
                    case 66: {
                        return this.applySelectedCompletion();
                    }
                    case 3: {
                        this.inputHandler.handleInput(event2);
                        break;
                    }
                }
                return true;
            }
            return true;
        }
        // In the closed branch key-up events are not filtered out, and only codes 19, 20, 93, 62
        // and 111 have any effect.
        int n2 = event2.keyCode;
        if ((n2 & 0x100) != 0x0) {
            n2 = 0;
        }
        if (n2 != 19 && n2 != 20) {
            if (n2 == 62) {
                // Code 62 requests completions only when a modifier in mask 0x24 is set; without
                // one it returns false.
                if ((event2.modifiers & 0x24) != 0x0) {
                    this.refreshCompletions();
                    return true;
                }
                return false;
            }
            if (n2 != 93) {
                if (n2 != 111) {
                    return false;
                }
                // Code 111 empties the list but still returns false.
                this.clearCompletions();
                return false;
            }
        }
        // Codes 19, 20 and 93 go to the list first, then popupVisible is set, and updatePopupState
        // resets it if the model is empty. The return value therefore tells whether the popup
        // actually opened.
        this.inputHandler.handleInput(event2);
        this.popupVisible = true;
        this.updatePopupState();
        return this.popupVisible;
    }
}
