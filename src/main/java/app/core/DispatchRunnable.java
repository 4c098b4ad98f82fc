/*
 * Performs one action on a Button3, selected by kind: enabling it, resetting it, setting wrapped
 * text, or copying its label to the clipboard with a toast. Code 0 does not touch the button
 * itself; it posts a new ENABLE runnable instead.
 */
package app.core;

// Runs one of several actions on a Button3, chosen by `kind`.
public final class DispatchRunnable implements Runnable {
    private static final int DISABLE_THEN_REENABLE = 0;
    private static final int ENABLE = 1;
    private static final int RESET = 2;
    private static final int SHOW_WRAPPED_TEXT = 3;

    public final Button3 host;
    public final int kind;

    public DispatchRunnable(Button3 host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void run() {
        Button3 host = this.host;
        switch (kind) {
            // Enabling is queued on ServiceRegistry2.soundPool rather than done inline, so it
            // happens in a later queued run.
            case DISABLE_THEN_REENABLE -> ServiceRegistry2.soundPool.post(new DispatchRunnable(host, ENABLE));
            case ENABLE -> host.setEnabled(true);
            case RESET -> host.reset();
            case SHOW_WRAPPED_TEXT -> {
                // Wraps string 101798 to the host's max width, using its renderer and the current
                // CJK font mode.
                String msg = TextWrapUtils.wrapText(DateFormats.getCjkFontMode(), Strings2.get(101798), host.renderer, host.getMaxWidth(), true, true);
                host.setText2(msg);
            }
            // Any kind outside 0–3, for example 4, lands here.
            default /* COPY_LABEL */ -> {
                ColorValue[] palette = Host.palette;
                App.instance.showToast("Object id copied to clipboard");
                GameUtils.copyToClipboard(host.labelText);
            }
        }
    }
}
