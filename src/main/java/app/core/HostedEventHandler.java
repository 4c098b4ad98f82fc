/*
 * Text label that intercepts one input kind. An event of type 5 that isDisplayCode accepts posts a
 * notification and is consumed, and every other event goes to the superclass.
 */
package app.core;

public final class HostedEventHandler extends TextLabel3 {
    public final NotificationScreen host;

    public HostedEventHandler(NotificationScreen host, String name) {
        super(name);
        this.host = host;
    }

    @Override
    public final boolean handleInput(KeyEvent2 event) {
        int kind = event.type;
        if (ConversionUtils.isDisplayCode(kind) && kind == 5) {
            NotificationScreen.postNotification();
            return true;
        }
        return super.handleInput(event);
    }
}
