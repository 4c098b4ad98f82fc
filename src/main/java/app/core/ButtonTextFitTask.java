/*
 * Runnable that shortens a string with TextWrapUtils.ellipsize, using the owner button's renderer
 * and its getMaxTextWidth, and applies the result through setText2.
 */
package app.core;

public final class ButtonTextFitTask implements Runnable {
    public final int mode;
    public final Button3 owner;
    public final String text;

    public ButtonTextFitTask(Button3 owner, String text, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.text = text;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        String text = this.text;
        Button3 owner = this.owner;
        // Every mode value leads to the same ellipsize-and-setText2 call, so mode does not change
        // the text produced.
        switch (mode) {
            case 0:
                owner.setText2(TextWrapUtils.ellipsize(text, owner.renderer, owner.getMaxTextWidth()));
                return;
            case 1:
                owner.setText2(TextWrapUtils.ellipsize(text, owner.renderer, owner.getMaxTextWidth()));
                return;
            default:
                {
                    Logger2 log = ChangelogFrame.LOG;
                    owner.setText2(TextWrapUtils.ellipsize(text, owner.renderer, owner.getMaxTextWidth()));
                    return;
                }
        }
    }
}
