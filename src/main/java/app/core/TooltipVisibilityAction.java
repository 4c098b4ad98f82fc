/*
 * Wraps one TooltipHandler call as a Runnable so it can run later, with the code fixed when the
 * action is constructed.
 */
package app.core;

/**
 * A deferred tooltip call. Code 0 calls show(false); any other code calls hide().
 */
public final class TooltipVisibilityAction implements Runnable {
    public final int code;
    public final TooltipHandler handler;

    public TooltipVisibilityAction(TooltipHandler h, int code) {
        this.code = code;
        handler = h;
    }

    @Override
    public final void run() {
        int codeValue = code;
        TooltipHandler hdl = handler;
        // Only 0 is special, so codes such as 1 or -1 all reach hide().
        switch (codeValue) {
            case 0:
                hdl.show(false);
                break;
            default:
                hdl.hide();
                break;
        }
    }
}
