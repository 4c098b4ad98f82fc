/*
 * Text label that flips its menu's expanded state and resyncs the menu when it gets key code 3
 * that isDisplayCode accepts.
 */
package app.core;

public final class ToggleController extends TextLabel3 {
    public CollapsibleMenu controller;

    public ToggleController(String text) {
        super(text);
    }

    @Override
    public final boolean handleInput(KeyEvent2 event) {
        int keyCode = event.keyCode;
        if (ConversionUtils.isDisplayCode(keyCode) && keyCode == 3) {
            CollapsibleMenu c = this.controller;
            ToggleModel m = c.expandedState;
            m.setValue(!m.enabled);
            c.syncExpanded();
        }
        // The event still goes to the base handler in every case.
        return super.handleInput(event);
    }
}
