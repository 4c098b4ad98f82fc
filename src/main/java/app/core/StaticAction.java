package app.core;

/**
 * A button or task callback: keeps its owner and arguments; its action number says which of the
 * owner's actions it stands for.
 */
public class StaticAction implements Runnable {
    public Object[] args = new Object[0];

    public int action;

    public StaticAction() {
    }

    public StaticAction(int arg0) {
        this.args = new Object[]{arg0};
        this.action = arg0;
    }

    /**
     * Action 7 is the ROM screen's 1174 button (hint 1173): it opens the mod library, in the ROM
     * screen's place as its gear opens the settings (a choice: the code names no way to the
     * library). The other actions this callback stands for are not known from their construction
     * sites.
     */
    @Override
    public void run() {
        if (action == 7) {
            App app = App.instance;
            app.hide();
            app.showDialog(new ModLibrary());
        }
    }
}
