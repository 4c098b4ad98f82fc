/*
 * A text label bound to a Host that hands every key event to the host's channel widget and returns
 * that widget's result.
 */
package app.core;

public final class FilteredSource extends TextLabel3 {
    public final Host owner;

    public FilteredSource(Host host, String text) {
        super(text);
        this.owner = host;
    }

    @Override
    public final boolean handleInput(KeyEvent2 event) {
        return this.owner.channelWidget.handleInput(event);
    }
}
