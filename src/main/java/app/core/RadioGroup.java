package app.core;

/**
 * A set of options of which one at most is chosen (RadioOption asks it whether it is the one);
 * a widget, as the tab pane that shows them is one.
 */
public class RadioGroup extends Widget {
    /** The option chosen; null before any is. */
    public RadioOption selected;

    /** Chooses the option given; the option left and the one chosen are told (runAll). */
    public void select(RadioOption arg0) {
        RadioOption previous = this.selected;
        if (previous == arg0) {
            return;
        }
        this.selected = arg0;
        if (previous != null) {
            previous.runAll();
        }
        if (arg0 != null) {
            arg0.runAll();
        }
    }
}
