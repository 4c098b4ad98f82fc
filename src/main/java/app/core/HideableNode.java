package app.core;

/**
 * A text button the trade frame shows or hides as the trade goes (confirm, ready, the overflow
 * count): a Button3 that can also carry a hint shown over it.
 */
public class HideableNode extends Button3 {

    /** Sets the hint the button shows (why it is disabled), as its tooltip text. */
    public void setChildWidget(String hint) {
        setTooltipText(hint);
    }

    public HideableNode() {
    }

    public HideableNode(String text) {
        super(text);
    }
}
