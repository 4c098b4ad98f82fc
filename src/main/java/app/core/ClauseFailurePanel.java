/*
 * Builds a modal panel that reports failed clauses and offers OK and retry buttons. The
 * constructor turns each ClauseKey into a rule element, lays out title, elements and buttons in
 * three rows, and links them for directional navigation. onEnter and onDetach toggle the app-wide
 * enabled flag, and layoutContents positions the box relative to the viewport.
 */
package app.core;

public final class ClauseFailurePanel extends AbstractTask2 {

    public final MonsterLabelPanel container;
    public final TableWidget2 failureBox;

    /**
     * Produces one element per criterion, in the same order, so an empty array gives an empty
     * container.
     */
    public ClauseFailurePanel(byte taskKind, int titleKey, MaterialType materialType, ClauseKey[] criteria) {
        super(taskKind, materialType);

        ElementBase[] elements = new ElementBase[criteria.length];
        for (int i = 0; i < criteria.length; ++i) {
            ClauseKey grade = criteria[i];
            int kind = grade.kind.index;
            byte value = grade.value;

            ElementBase element;
            // The switch maps a grade's kind to a rule. Cases 6, 8, 9 and 10 build a
            // TargetCheckRule that also receives the grade's value. The other cases build a
            // PairingRule with a case-specific mode, and unmapped kinds default to mode 1.
            switch (TypeIndex.SWITCH_MAP[kind]) {
                case 1:  element = new PairingRule (grade, 0); break;
                case 2:  element = new PairingRule (grade, 5); break;
                case 3:  element = new PairingRule (grade, 4); break;
                case 4:  element = new PairingRule (grade, 6); break;
                case 5:  element = new PairingRule (grade, 3); break;
                case 6:  element = new TargetCheckRule(grade, value, 3); break;
                case 7:  element = new PairingRule (grade, 2); break;
                case 8:  element = new TargetCheckRule(grade, value, 2); break;
                case 9:  element = new TargetCheckRule(grade, value, 1); break;
                case 10: element = new TargetCheckRule(grade, value, 0); break;
                default: element = new PairingRule (grade, 1); break;
            }
            elements[i] = element;
        }

        Button3 okButton = new Button3(Strings2.get(MessageKeys.okButtonText).toUpperCase());
        // Each button's listener gets an answer code: 0 for OK and 1 for retry.
        okButton.addListener(new ClauseFailureAnswerTask(this, 0));

        Button3 retryButton = new Button3(Strings2.get(5029).toUpperCase());
        retryButton.addListener(new ClauseFailureAnswerTask(this, 1));

        // The container receives an ActionDispatcher bound to the retry button.
        this.container = new MonsterLabelPanel(elements, new ActionDispatcher(5, retryButton));

        Widget titleLabel = new LocalizedLabel(titleKey);
        titleLabel.setStyle("label-blurb");

        TableWidget2 buttonBar = new TableWidget2();
        Cell2 cell = buttonBar.model.add(retryButton);
        cell.weight = new ConstantFloat(4.0F);
        cell.setContent(okButton);

        failureBox = new TableWidget2();
        failureBox.setStyle("clause-failure");

        Layout2 grid = failureBox.model;
        grid.setPadding(5.0F);

        Cell2 titleCell = grid.add(titleLabel);
        titleCell.setMargin(10.0F);
        titleCell.expand();
        titleCell.fill();
        grid.row();

        Cell2 containerCell = grid.add(container);
        containerCell.setPadding(3.0F);
        containerCell.setMargin(3.0F);
        grid.row();

        Cell2 buttonCell = grid.add(buttonBar);
        buttonCell.expand();
        buttonCell.fill();

        // Focus navigation is anchored on retry. Down from the elements reaches retry, right from
        // retry reaches OK, and OK links back to the elements.
        TaskGraph flow = new TaskGraph(this);
        flow.scheduleFor(retryButton);
        flow.nodeOf(container).setDown(retryButton);
        flow.nodeOf(retryButton).setRight(okButton);
        flow.nodeOf(okButton).linkTo(container);

        setNavigation(flow);
        addChild(failureBox);
    }

    @Override
    public final boolean isValidIndex(int index) {
        // Only the cancel input is consumed; it finishes the task with code -1. Any other input
        // returns false and is passed on.
        if (DateFormats.matchesInput(index, ActionTypes.CANCEL)) {
            finish((byte) -1);
            return true;
        }
        return false;
    }

    @Override
    public final boolean isReady() {
        return false;
    }

    @Override
    public final boolean isFinished() {
        return false;
    }

    @Override
    public final void onEnter(DrawContext ctx) {
        // App.instance.enabled is true only between onEnter and onDetach of this panel.
        AppState.initPlatform();
        App.instance.enabled = true;
    }

    @Override
    public final void onDetach(DrawContext ctx) {
        App.instance.enabled = false;
    }

    /**
     * Accepts any range without effect.
     */
    @Override
    public final void setRange(int start, int end) {
    }

    @Override
    public final void layoutContents() {
        Widget box = failureBox;
        // Packing first gives the box its final width and height before they are used for
        // positioning.
        box.pack();

        Viewport vp = AppState.gameLoop.viewport;
        // The box is centred horizontally, and vertically sits a quarter of the free height plus
        // 350. For a 1280×720 view and a 400×200 box, x is 640−200=440 and y is
        // (720−200)/4+350=480; integer casts truncate fractions.
        int idealY = ((int) vp.viewHeight - box.height) / 4 + 350;
        int idealX = (int) vp.viewWidth / 2 - box.width / 2;

        box.setPosition(idealX, idealY);
        pack();
    }
}
