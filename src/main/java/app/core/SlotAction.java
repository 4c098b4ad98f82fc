package app.core;

/**
 * A button or task callback: keeps its owner and arguments; its action number says which of the
 * owner's actions it stands for.
 */
public class SlotAction implements Runnable {
    public Object[] args = new Object[0];

    public int action;

    public SlotAction() {
    }

    public SlotAction(int arg0) {
        this.args = new Object[]{arg0};
        this.action = arg0;
    }

    public SlotAction(RomSelectScreen arg0, byte arg1, String arg2, int arg3) {
        this.args = new Object[]{arg0, arg1, arg2, arg3};
        this.action = arg3;
    }

    public SlotAction(AvatarCustomizer arg0, AvatarPart arg1, int arg2) {
        this.args = new Object[]{arg0, arg1, arg2};
        this.action = arg2;
    }

    /**
     * The ROM screen's slot button (action 1) tells where the slot's ROM is read from: the path
     * the settings keep for its type, with the type's name. The other owners' actions are not
     * known from their construction sites.
     */
    @Override
    public void run() {
        if (args.length == 4 && args[0] instanceof RomSelectScreen) {
            RomSelectScreen.showRomInfo(new AssetKey(RomSelectScreen.getRomPath((Byte) args[1])), (String) args[2]);
        }
    }
}
