package app.core;

/**
 * A text button the trade frame shows or hides as the trade goes (confirm, ready, the overflow
 * count): a Button3 that can also carry a hint shown over it.
 */
public class HideableNode extends Button3 {

    public HideableNode() {
    }

    public HideableNode(String text) {
        super(text);
    }
}
