/*
 * Runs one of two deferred UI actions chosen by kind, using untyped argument slots whose meaning
 * depends on that kind. Kind 0 drives a purchase flow: it opens a detail view when an item group
 * is given, or else asks for confirmation of a single-item purchase. Any other kind passes its
 * five arguments to a ToggleView. The caller must put objects of the matching types in each slot,
 * because run casts them without checks.
 */
package app.core;

import java.text.NumberFormat;

public final class ActionRunnable8 implements Runnable {

    public final int                              kind;
    public final Widget target;
    public final Object           firstArg;
    public final Object                          secondArg;
    public final Object                    thirdArg;
    public final Cloneable            fourthArg;
    public final Object firstDrawable;

    /**
     * Slots a1 to a5 fill firstArg through firstDrawable in order; kind selects how run interprets
     * them.
     */
    public ActionRunnable8(Widget target, Object a1, Object a2, Object a3, Cloneable a4, Object a5, int kind) {
        this.kind     = kind;
        this.target   = target;
        this.firstArg  = a1;
        this.secondArg = a2;
        this.thirdArg  = a3;
        this.fourthArg = a4;
        this.firstDrawable = a5;
    }

    @Override
    public final void run() {
        int k = this.kind;
        Object a5 = this.firstDrawable;
        Cloneable a4 = this.fourthArg;
        Object a3 = this.thirdArg;
        Object a2 = this.secondArg;
        Object a1 = this.firstArg;
        Widget target = this.target;

        // Only 0 is special; every other value, including negatives, takes the default branch.
        switch (k) {
            case 0: {
                PreviewPanel panel = (PreviewPanel) target;
                ItemGroup2 group = (ItemGroup2) a1;
                AuctionScreen screen = (AuctionScreen) a2;
                Widget observer = (Widget) a3;
                GameItem item = (GameItem) a4;
                UnitStats stats = (UnitStats) a5;

                // A non-null group skips the confirmation entirely and refreshes the panel after
                // opening the detail.
                if (group != null) {
                    screen.openDetail(group, observer);
                    panel.refreshState();
                    return;
                }

                App events = App.instance;
                // The arguments are the quantity "1", the localized item name and the total cost.
                // The cost is formatted with the default-locale NumberFormat and appended after
                // "$", so 12500 becomes "$12,500" under an English locale.
                String confirmation = Strings2.format(8039, new String[] {
                        "1",
                        Strings2.get(item.nameId),
                        ViewUtils3.formatTo(NumberFormat.getInstance(), stats.totalCost, new StringBuilder("$"))});

                // The DispatchRunnable5 built from the panel, code 26 and the stats is the action
                // the dialog is given; observer is passed along as the dialog's third argument.
                ConfirmDialog8 dialog = new ConfirmDialog8(confirmation,
                        new DispatchRunnable5(panel, 26, stats),
                        observer);
                events.showDialog(dialog);
                break;
            }
            default: {
                ToggleView view = (ToggleView) target;
                Button3 button = (Button3) a1;
                String label = (String) a2;
                String[] options = (String[]) a3;
                ItemLevel[] items = (ItemLevel[]) a4;
                String[][] text = (String[][]) a5;
                view.configure(button, label, options, items, text);
                break;
            }
        }
    }
}
