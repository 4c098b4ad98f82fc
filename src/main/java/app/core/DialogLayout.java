/*
 * A plain Widget whose only setup is applying the "dialoglayout" theme.
 */
package app.core;

public final class DialogLayout
extends Widget {
    public DialogLayout() {
        this.setTheme("dialoglayout");
    }
}
