package app.core;

/**
 * A scroll pane under the name the HUD's tables build it by; overscroll lets the content be
 * dragged past its ends.
 */
public class ScrollArea extends ScrollPane {

    public boolean overscroll;

    public ScrollArea() {
    }

    public ScrollArea(Widget content) {
        super(content);
    }

    /** Shows the scroll bars the policy names (the same policies as setScrollbarPolicy). */
    public void setScrollbars(int policy) {
        setScrollbarPolicy(policy);
    }
}
