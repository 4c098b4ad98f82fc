/*
 * Turns enum change notifications into widget actions, with kind choosing how target is used: 0
 * treats it as a ComboBox and any other value as an EditFieldAutoCompleteWindow. onEnumChanged
 * casts the enum to MouseEventType and forwards it to onImeStateChangeEvent, which casts target
 * according to kind.
 */
package app.core;

public final class EventDispatcher implements EnumCallback {
    public final int kind;
    public final Widget target;

    public EventDispatcher(int whichEvent, Widget inputBox) {
        this.kind = whichEvent;
        this.target = inputBox;
    }

    @Override
    public final void onEnumChanged(Enum enumInstance) {
        // Both branches forward the same way; kind only matters in onImeStateChangeEvent.
        switch (this.kind) {
            case 0:
                onImeStateChangeEvent((MouseEventType) enumInstance);
                return;
            default:
                onImeStateChangeEvent((MouseEventType) enumInstance);
                return;
        }
    }

    public final void onImeStateChangeEvent(MouseEventType evt) {
        switch (this.kind) {
            case 0: {
                int ordinal = evt.ordinal();
                // With kind 0, target must be a ComboBox or this cast throws ClassCastException.
                ComboBox inputBox = (ComboBox) this.target;
                // Ordinals 2, 3 and 5 tell the combo's listener of the choice after the reset and before
                // the list popup closes. Other events reset and close without telling.
                if (ordinal != 2 && ordinal != 3 && ordinal != 5) {
                    inputBox.reset();
                    DialogRegistry.close(inputBox.dropdownList);
                } else {
                    inputBox.reset();
                    inputBox.fireChange();
                    DialogRegistry.close(inputBox.dropdownList);
                }
                return;
            }
            default: {
                int ordinal = evt.ordinal();
                // For the completion window, only ordinals 2 and 3 apply the selected completion.
                // Every other event, including 5, is ignored, and the window is not closed here.
                if (ordinal == 2 || ordinal == 3) {
                    ((EditFieldAutoCompleteWindow) this.target).applySelectedCompletion();
                }
                return;
            }
        }
    }
}
