/*
 * Base for named elements that belong to a BoardView. When the superclass activation succeeds, it
 * wraps the element's name into the board's description label. It then turns on the last row's
 * button only for a focused TextItem on a board that has a scroller. Subclasses supply the name,
 * and the constructor installs a MultiModeHandler of 23.
 */
package app.core;

public abstract class CommandElement
extends Unit2 {
    public static final int DEFAULT_TYPE = 0;
    /**
     * May be null. activate then skips all label and button changes but still returns true when
     * the superclass succeeds.
     */
    public final BoardView owner2;

    public abstract String getName();

    public CommandElement(BoardView demoPanels, SlotRegistry registry, short n) {
        super(registry, n);
        this.owner2 = demoPanels;
        this.modeHandler = new MultiModeHandler(23);
    }

    @Override
    public final boolean activate() {
        if (super.activate()) {
            BoardView panels = this.owner2;
            if (panels != null) {
                // All three checks must hold to turn the button on. Any other element, an
                // unfocused TextItem or a board without a scroller gets the same text with the
                // button turned off.
                if (this instanceof TextItem && panels.scroller != null && ((TextItem)this).focused) {
                    TextLabel3 textLabel3 = panels.descLabel;
                    int fontMode = DateFormats.getCjkFontMode();
                    String string = this.getName();
                    TextLabel3 source = panels.descLabel;
                    textLabel3.setText3(TextWrapUtils.wrapText(fontMode, string, source.renderer, source.getMaxWidth(), false, true));
                    ((Button3) panels.lastRow.button).setActive(true);
                } else {
                    TextLabel3 textLabel3 = panels.descLabel;
                    int fontMode = DateFormats.getCjkFontMode();
                    String string = this.getName();
                    TextLabel3 source = panels.descLabel;
                    textLabel3.setText3(TextWrapUtils.wrapText(fontMode, string, source.renderer, source.getMaxWidth(), false, true));
                    ((Button3) panels.lastRow.button).setActive(false);
                }
            }
            return true;
        }
        // The superclass refused activation, so the board is left untouched.
        return false;
    }
}
