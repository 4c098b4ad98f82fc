package app.core;

/**
 * A panel of a list entry (ChainRunnable): the text field whose text goes to the entry's player
 * as chat, and the player entry it stands for. Its parent shows or hides the entry's box.
 */
public class ListItemPanel extends Widget {
    /** The text field the chat text is typed in; nothing sets it yet. */
    public EditField filter;
    /** The player entry the panel stands for; nothing sets it yet. */
    public ParentedListener listener;
}
