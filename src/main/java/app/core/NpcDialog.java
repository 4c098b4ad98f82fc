/*
 * Builds a message-box dialog that shows NPC text with confirm and cancel buttons. The constructor
 * puts a label and the titleBar edit field into a message panel. It puts the two buttons into a
 * scrollable side panel, wiring each to an NpcDialogAction with its own index. layoutChildren then
 * fixes sizes and places both panels relative to the viewport. Dismissal posts a third
 * NpcDialogAction, index 2, to the sound pool service instead of running it inline.
 */
package app.core;

public final class NpcDialog extends AbstractTask2 {
    public final EditField titleBar = new EditField(null);
    public final Background messagePanel;
    public final Button3 confirmButton;
    public final Button3 cancelButton;
    public final ListWidget sidePanel;

    /**
     * The dialog reports no valid index and is never ready or finished; setRange does nothing.
     */
    @Override // app.core.AbstractTask2
    public final boolean isValidIndex(int i) {
        return false;
    }

    @Override // app.core.AbstractTask2
    public final boolean isReady() {
        return false;
    }

    @Override // app.core.AbstractTask2
    public final void setRange(int i, int i2) {
    }

    public NpcDialog(byte b, String str) {
        super(b, MaterialType.KIND_13);
        // Only the text before the first blank line is shown. For example, "Hello\n\nMore"
        // displays just "Hello".
        String[] split = str.split("\n\n");
        if (split.length > 1) {
            str = split[0];
        }
        setStyle("messagebox");
        this.messagePanel = new Background();
        this.messagePanel.setStyle("npc-interaction-panel");
        this.messagePanel.opaque = true;
        Background background = new Background();
        // The buttons are added to both groups: the parallel group sets the horizontal layout and
        // NodeB sets the vertical layout of the button container.
        ParallelGroupLayout groupLayout = new ParallelGroupLayout(background);
        BaseChildGroup griddesignchildGroupTest1 = new NodeB(background);
        this.confirmButton = new Button3(Strings2.get(MessageKeys.CONFIRM));
        this.confirmButton.addListener(new NpcDialogAction(this, 0));
        groupLayout.addGroup(this.confirmButton);
        griddesignchildGroupTest1.addGroup(this.confirmButton);
        this.cancelButton = new Button3(Strings2.get(MessageKeys.CANCEL).toUpperCase());
        this.cancelButton.addListener(new NpcDialogAction(this, 1));
        groupLayout.addGroup(this.cancelButton);
        griddesignchildGroupTest1.addGroup(this.cancelButton);
        background.setHorizontalGroup(groupLayout);
        background.setVerticalGroup(griddesignchildGroupTest1);
        this.sidePanel = new ListWidget(null);
        this.sidePanel.setScrollbarPolicy(2);
        // The side panel scrolls the button container rather than holding the buttons directly.
        this.sidePanel.setContent(background);
        this.messagePanel.opaque = true;
        TextLabel3 label = new TextLabel3(str);
        BaseChildGroup groupdesignchildGroupTest1 = new NodeB(this.messagePanel);
        groupdesignchildGroupTest1.addGroup(this.messagePanel.createSequentialGroup(label, this.titleBar));
        // A fixed gap of 150 follows the label and edit field in the horizontal group.
        groupdesignchildGroupTest1.addGap(150);
        this.messagePanel.setHorizontalGroup(groupdesignchildGroupTest1);
        ParallelGroupLayout parallelgroupdesignchildGroupTest1 = new ParallelGroupLayout(this.messagePanel);
        parallelgroupdesignchildGroupTest1.addGroup(this.messagePanel.createParallelGroup(label, this.titleBar));
        parallelgroupdesignchildGroupTest1.addGroup(new ParallelGroupLayout(this.messagePanel));
        this.messagePanel.setVerticalGroup(parallelgroupdesignchildGroupTest1);
        addChild(this.messagePanel);
        addChild(this.sidePanel);
    }

    @Override // app.core.WidgetBase2
    public final boolean isFinished() {
        return false;
    }

    @Override // app.core.AbstractTask2
    public final void onDismiss(DrawContext context) {
        ServiceRegistry2.soundPool.post(new NpcDialogAction(this, 2));
    }

    @Override // app.core.AbstractTask2
    public final void layoutChildren() {
        this.titleBar.setPadding(0, 0, 0, 0);
        this.titleBar.setPreferredSize(400, 40);
        this.messagePanel.setSize(800, 115);
        // The 800-wide panel is centred horizontally and placed a quarter of the spare height
        // below 350. For a 1280x720 viewport, x = 640 - 400 = 240 and y = (720 - 500) / 4 + 350 =
        // 405.
        this.messagePanel.setLocation(((int) AppState.gameLoop.viewport.width) / 2 - 400, ((((int) AppState.gameLoop.viewport.height) - 500) / 4) + 350);
        this.sidePanel.setSize(150, 105);
        // The 150-wide side panel starts 640 in from the message panel's left edge and shares its
        // top. It therefore sits over the panel's right 160 pixels, with its 105 height inside the
        // panel's 115.
        this.sidePanel.setLocation(this.messagePanel.getX() + 640, this.messagePanel.getY());
        this.confirmButton.setMinimumSize(140, 24);
        this.confirmButton.setPreferredSize(140, 48);
        this.cancelButton.setMinimumSize(140, 24);
        this.cancelButton.setPreferredSize(140, 48);
        // Runs after every size and location is set so that layout uses the final values.
        validate();
    }
}
