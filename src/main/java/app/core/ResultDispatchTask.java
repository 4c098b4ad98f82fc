/*
 * Runnable that builds a menu for an App and shows it through KeyboardMenuManager at the point
 * (index, count), with index as x and count as y. All inputs are fixed at construction, so every
 * run uses the same label and point.
 */
package app.core;

public final class ResultDispatchTask implements Runnable
{
    public final int mode;
    public final App target;
    public final String label;
    public final int index;
    public final int count;

    public ResultDispatchTask(App target, String label, int index, int count, int mode)
    {
        this.mode = mode;
        this.target = target;
        this.label = label;
        this.index = index;
        this.count = count;
    }

    @Override
    public final void run()
    {
        int mode = this.mode;
        Menu2 menu;
        String label = this.label;
        int y = this.count;
        int x = this.index;
        App target = this.target;
        switch (mode)
        {
            // Mode 0 shows a one-entry menu that runs the label command with argument 1. Every
            // other mode lets target.createMenu build the menu.
            case 0:
                target.getClass();
                menu = new WrappingFilter();
                // The entry's text is string 1519 from Strings2.
                menu.add(new ButtonFactory(Strings2.get(1519), new CommandRunnable(label, 1)));
                KeyboardMenuManager.showAtPoint(menu, target, x, y);
                return;
            default:
                break;
        }
        menu = target.createMenu(x, y, label);
        KeyboardMenuManager.showAtPoint(menu, target, x, y);
    }
}
