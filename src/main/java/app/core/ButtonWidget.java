/*
 * Button whose key handling refuses Space and Enter for certain event types and passes every other
 * event on to Button3; both constructors apply the "button" style name.
 */
package app.core;

import com.badlogic.gdx.Input;

public final class ButtonWidget extends Button3 {

    @Override
    public final boolean handleInput(KeyEvent2 event) {
        // When the event type passes this flag check, Space and Enter return false here and never
        // reach the superclass handler.
        if (ConversionUtils.isFlagEnabled(event.type)) {
            final int k = event.keyCode;
            if (k == Input.Keys.SPACE || k == Input.Keys.ENTER) {
                return false;
            }
        }
        return super.handleInput(event);
    }
    public ButtonWidget() {
        super();
        setStyleName("button");
    }
    
    public ButtonWidget(final String text) {
    	super(text);
        setStyleName("button");
    }
}
