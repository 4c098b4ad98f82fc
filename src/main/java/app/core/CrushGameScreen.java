/*
 * Builds the berry-crush panel: a top slot whose click runs action 3, an item slot and text pair
 * that setProgress shows or hides, and play and quit buttons, all on a Background sized 500 by
 * 450. The panel passes itself with codes 0 to 3 to ActionTask22 for the release action, the two
 * buttons and the slot click. handleInput maps confirm, cancel, paging and next/previous keys onto
 * these controls and onto scrolling.
 */
package app.core;

public final class CrushGameScreen extends AbstractPanel implements DialogListener {
    public final ItemEntry host;
    public final Background root;
    public final Button3 playButton;
    public final Button3 quitButton;
    public final CrushGameSlot pauseButton, messageBox;
    public final EventListenerBase textBox;

    public CrushGameScreen(ItemEntry host) {
        this.host = host;
        // Code 0 is the release action; codes 1, 2 and 3 follow for play, quit and the top slot.
        setReleaseAction(new ActionTask22(this, 0));
        AppState.initPlatform();
        setTitle("berry-crush");
        setCaption(Strings2.get(8570));

        root = new Background();
        playButton = new Button3(Strings2.get(8571));
        quitButton = new Button3(Strings2.get(MessageKeys.QUIT));

        playButton.addListener(new ActionTask22(this, 1));
        quitButton.addListener(new ActionTask22(this, 2));

        pauseButton = new CrushGameSlot(this);
        pauseButton.onClick = new ActionTask22(this, 3);
        messageBox = new CrushGameSlot(this);
        textBox = new EventListenerBase("\n\n");
        // The item slot and its text start hidden until setProgress receives a value of 1 or more.
        messageBox.setActive(false);
        textBox.setActive(false);
        // Vertical layout: the top slot, then the slot and text row, with 15-unit gaps around
        // them, then DuelUtils.linkGroups adds the play and quit buttons with column2.
        NodeB column = new NodeB(root);
        column.addGap(15);
        BaseChildGroup row = new ParallelGroupLayout(root);
        row.addWidgets(pauseButton);
        column.addGroup(row);
        column.addGap(15);
        BaseChildGroup rowGroup = new ParallelGroupLayout(root);
        rowGroup.addWidgets(messageBox, textBox);
        column.addGroup(rowGroup);
        column.addGap(15);
        NodeB column2 = new NodeB(root);
        DuelUtils.linkGroups(column2, new Widget[]{playButton, quitButton}, column, column2);
        root.setVerticalGroup(column);

        // Horizontal layout: the top-slot column, the slot-and-text column and the button row
        // become children of outerRow, and warnUselessGap is called on both sides of each column.
        BaseChildGroup outerRow = new ParallelGroupLayout(root);
        NodeB columnA = new NodeB(root);
        columnA.warnUselessGap();
        columnA.addWidget(pauseButton);
        columnA.warnUselessGap();
        outerRow.addGroup(columnA);
        NodeB columnB = new NodeB(root);
        columnB.warnUselessGap();
        columnB.addWidgets(messageBox, textBox);
        columnB.warnUselessGap();
        outerRow.addGroup(columnB);
        BaseChildGroup buttonRow = new ParallelGroupLayout(root);
        buttonRow.addWidget(playButton);
        buttonRow.addWidget(quitButton);
        outerRow.addGroup(buttonRow);
        root.setHorizontalGroup(outerRow);
        setRoot(root);
    }

    @Override
    public final void layoutContent() {
        AppState.initPlatform();

        buildContent();
        root.setAlignment(Alignment2.CENTER);
        root.setSize(500, 450);
    }

    /**
     * Only key-down events whose type passes isFlagEnabled are handled here; the rest go to the
     * superclass. The checks run in order, so CONFIRM goes to the top slot if it is active, else
     * to play, else to quit, while CANCEL always goes to quit.
     */
    @Override
    public final boolean handleInput(KeyEvent2 event) {
        if (!ConversionUtils.isFlagEnabled(event.type) || !event.isKeyDown()) return super.handleInput(event);
        if (DateFormats.matchesInput(event.keyCode, ActionTypes.CONFIRM) && pauseButton.isActive()) {
            Runnable onClick = pauseButton.onClick;
            if (onClick != null) onClick.run();
            return true;
        }
        if (DateFormats.matchesInput(event.keyCode, ActionTypes.CONFIRM) && playButton.isActive()) {
            playButton.state.dispatchChange();
            return true;
        }
        if (DateFormats.matchesInput(event.keyCode, ActionTypes.CANCEL) || DateFormats.matchesInput(event.keyCode, ActionTypes.CONFIRM) && quitButton.isActive()) {
            quitButton.state.dispatchChange();
            return true;
        }
        if (DateFormats.matchesInput(event.keyCode, ActionTypes.PAGE_UP) || DateFormats.matchesInput(event.keyCode, ActionTypes.PAGE_DOWN)) {
            // Scrolls once, or twice while the item slot is shown.
            scrollPage();
            if (messageBox.isActive()) scrollPage();
            return true;
        }
        if (DateFormats.matchesInput(event.keyCode, ActionTypes.NEXT) || DateFormats.matchesInput(event.keyCode, ActionTypes.PREVIOUS)) {
            scrollBy(1, true);
            if (messageBox.isActive()) scrollBy(1, true);
            return true;
        }
        return super.handleInput(event);
    }

    /**
     * Values below 1 hide the slot and text; otherwise the slot gets item 1119 with this value and
     * the text gets that item's description.
     */
    public final void setProgress(short value) {
        if (value < 1) {
            messageBox.setActive(false);
            textBox.setActive(false);
        } else {
            GameItem item = ItemRegistry2.INSTANCE.getOrCreate((short) 1119);
            messageBox.setItem((byte) 0, (short) 1119, value);
            textBox.setText(item.buildDescription());
            messageBox.setActive(true);
            textBox.setActive(true);
        }
    }

    /**
     * After the superclass release, the top slot receives the host through onDrop when the host's
     * info has details.
     */
    @Override
    public final void release() {
        super.release();
        ItemEntry host = this.host;
        if (host.info.hasDetails()) pauseButton.onDrop(host);
    }
}
