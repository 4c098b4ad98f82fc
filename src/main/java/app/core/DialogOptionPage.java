package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of option buttons that a {@link DialogView} shows in its side box. The
 * {@link ControllerSupplier} fills {@link #entries}; a button listed in {@link #defaultButtons}
 * is the one the default input presses.
 */
public abstract class DialogOptionPage {

    /** The dialog that shows this page and receives the chosen option. */
    public final DialogView game;

    /** The select values and display values of the dialog. */
    public final LookupTable source;

    /** The page's buttons, in the order they are shown. */
    public Button3[] entries;

    /** Buttons the default input presses; the last listed in button order wins. */
    public final List defaultButtons = new ArrayList();

    public DialogOptionPage(DialogView game, LookupTable source) {
        this.game = game;
        this.source = source;
    }

    /** Index of the button selected when the page is shown. */
    public int defaultIndex() {
        return 0;
    }

    /**
     * Builds the closing button of a list page: it finishes the dialog with the given id and is
     * the page's default, so the default input picks it.
     */
    public final Button3 createEndButton(byte id) {
        ButtonWidget button = new ButtonWidget(Strings2.get(MessageKeys.CANCEL));
        button.addListener(new ActionRunnable5(this, id, 8));
        defaultButtons.add(button);
        return button;
    }
}
