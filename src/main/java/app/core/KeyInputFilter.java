/*
 * Consumes key code 5 by posting a notification, but only after ConversionUtils.isDisplayCode
 * accepts the code; every other event goes to TextLabel3's handling.
 */
package app.core;

// Handles key code 5 by calling NotificationScreen.postNotification; other keys go to the superclass.
public final class KeyInputFilter extends TextLabel3 {

    public final NotificationScreen owner;

    public KeyInputFilter(NotificationScreen screen) {
        this.owner = screen;
    }

    @Override
    public final boolean handleInput(KeyEvent2 event) {
        int keyCode = event.keyCode;

        boolean isDisplay = ConversionUtils.isDisplayCode(keyCode);
        if (!isDisplay) {
            return super.handleInput(event);
        }

        int mapped = event.keyCode;
        if (mapped == 5) {
            NotificationScreen.postNotification();
            // Returning true marks the event handled, so the superclass never sees it.
            return true;
        }

        return super.handleInput(event);
    }
}
