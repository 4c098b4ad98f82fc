package app.core;

/**
 * A dialog layout: a widget that places its children by a horizontal and a vertical group.
 */
public class Background extends Widget {
    /** The width that fits each of the widgets given, laid one above the other: the widest one's preferred width. */
    public int measureWidth(Widget... widgets) {
        int width = 0;
        for (Widget widget : widgets) {
            width = Math.max(width, widget.getPreferredWidth());
        }
        return width;
    }

    /** The height of the widgets given laid one above the other: their preferred heights summed. */
    public int measureHeight(Widget... widgets) {
        int height = 0;
        for (Widget widget : widgets) {
            height += widget.getPreferredHeight();
        }
        return height;
    }

    /** The gap size used where the theme names none: no minimum or preferred size, and any maximum. */
    public static final SizeRange DEFAULT_SIZE = new SizeRange(0, 0, 32767);

    /** Whether pack keeps the size set (the battle screen's panel, sized to the screen before it is packed). */
    public boolean keepSize;

    /** Sizes the layout to what its groups ask for, unless it keeps the size set (keepSize). */
    @Override
    public void pack() {
        if (!keepSize) {
            super.pack();
        }
    }

    /** The button as a group of its own (the battle's action panel). */
    public BaseChildGroup group(BattleButton button) {
        return createParallelGroup(button);
    }

    /** The two buttons sharing one span, for the vertical group (the battle's confirm pair). */
    public BaseChildGroup group(Button3 first, Button3 second) {
        return createParallelGroup(first, second);
    }

    /** Sets the group that places the children down the layout; rows are added to it as verticalRoot and rowGroup. */
    public void setVerticalGroup(BaseChildGroup arg0) {
        this.verticalGroup = arg0;
        this.rowGroup = arg0;
        this.verticalRoot = arg0;
        this.rows = arg0;
    }

    /** Sets the group that places the children across the layout; rows are added to it as horizontalRoot, a row's columns as columnGroup. */
    public void setHorizontalGroup(BaseChildGroup arg0) {
        this.horizontalGroup = arg0;
        this.columnGroup = arg0;
        this.horizontalRoot = arg0;
        this.columns = arg0;
    }

    public Object autoLayout;

    public void setAlignment(Alignment2 arg0, TextLabel3 arg1) {
    }

    /** The slot that shows the creature picked, in the guide's overview. */
    public DetailSlot detailSlot;

    public void addChild(Object arg0) {
    }

    public void setHorizontalLayout(BaseChildGroup arg0) {
        rowLayout = arg0;
        setHorizontalGroup(arg0);
    }

    public void setVerticalLayout(BaseChildGroup arg0) {
        columnLayout = arg0;
        setVerticalGroup(arg0);
    }

    /** A parallel group of the widgets or groups given. */
    public BaseChildGroup createParallelGroup(Object... children) {
        BaseChildGroup group = new ParallelGroupLayout(this);
        group.addGroup(children);
        return group;
    }

    /** A sequential group of the widgets or groups given, laid end to end. */
    public BaseChildGroup createSequentialGroup(Object... children) {
        BaseChildGroup group = new NodeB(this);
        group.addGroup(children);
        return group;
    }

    /** Places the children: the horizontal group across the inner width, the vertical down the inner height. */
    @Override
    public void layout() {
        if (horizontalGroup != null) {
            horizontalGroup.setSize(0, 0, getInnerWidth());
        }
        if (verticalGroup != null) {
            verticalGroup.setSize(1, 0, getInnerHeight());
        }
    }

    @Override
    public int getPreferredWidth() {
        return horizontalGroup != null ? horizontalGroup.getPreferredSize(0) : super.getPreferredWidth();
    }

    @Override
    public int getPreferredHeight() {
        return verticalGroup != null ? verticalGroup.getPreferredSize(1) : super.getPreferredHeight();
    }

    /** A parallel group of the widgets or groups given. */
    public ParallelGroupLayout parallel(Object... children) {
        ParallelGroupLayout group = new ParallelGroupLayout(this);
        group.addGroup(children);
        return group;
    }

    /** Sizes the layout to what its groups ask for; its children are placed at the next layout pass. */
    public void arrange() {
        pack();
    }

    public int getScreenX() {
        return 0;
    }

    public int getScreenY() {
        return 0;
    }

    /** The label as a group of its own, for the horizontal group. */
    public BaseChildGroup rowOf(TextLabel3 label) {
        return createSequentialGroup(label);
    }

    /** The label as a group of its own, for the vertical group. */
    public BaseChildGroup columnOf(TextLabel3 label) {
        return createParallelGroup(label);
    }

    public BaseChildGroup wideLayout;

    public BaseChildGroup narrowLayout;

    public int offsetY;

    public void setLayout(BaseChildGroup arg0) {
        setVerticalGroup(arg0);
        this.rootLayout = arg0;
    }

    /** The group setLayout set last; null before. */
    public BaseChildGroup rootLayout;


    /** The field, toggle and label sharing one row's span, for the vertical group (the guild's search row). */
    public BaseChildGroup createColumn(EditField field, ToggleButtonWidget toggle, TextLabel3 label) {
        return createParallelGroup(field, toggle, label);
    }

    /** The widget as a group of its own, for the vertical group. */
    public BaseChildGroup createColumn(Widget widget) {
        return createParallelGroup(widget);
    }

    public BaseChildGroup horizontalGroup;

    public BaseChildGroup verticalGroup;

    /** The widgets side by side, for the horizontal group. */
    public BaseChildGroup createHorizontal(Widget[] widgets) {
        return createSequentialGroup((Object[]) widgets);
    }

    /** The same widgets sharing one span, for the vertical group. */
    public BaseChildGroup createVertical(Widget[] widgets) {
        return createParallelGroup((Object[]) widgets);
    }

    /** Sets the vertical group (the battle setup dialog's rows, the ping window's column). */
    public void addLayout(BaseChildGroup group) {
        setVerticalGroup(group);
    }

    /** A parallel group of the widgets given (as parallelOf). */
    public BaseChildGroup parallelGroup(Widget... children) {
        return createParallelGroup((Object[]) children);
    }

    /** A sequential group of the widgets given (as sequenceOf). */
    public BaseChildGroup sequentialGroup(Widget... children) {
        return createSequentialGroup((Object[]) children);
    }

    public BaseChildGroup horizontalRoot;

    public BaseChildGroup verticalRoot;

    public void setInsets(int arg0, int arg1, int arg2, int arg3) {
    }

    public void confirmSelection() {
    }

    /** The widget as a group of its own, for the horizontal group (as createSequentialGroup). */
    public BaseChildGroup createCell(Widget widget) {
        return createSequentialGroup(widget);
    }

    /** The widget as a group of its own, for the vertical group (as createParallelGroup). */
    public BaseChildGroup wrapAsLayout(Widget widget) {
        return createParallelGroup(widget);
    }

    /** The button as a sequential group of its own. */
    public BaseChildGroup createSequential(Button3 button) {
        return createSequentialGroup(button);
    }

    /** The button as a parallel group of its own. */
    public BaseChildGroup createParallel(Button3 button) {
        return createParallelGroup(button);
    }

    /** A name and its value side by side, for the horizontal group (the move tutor's stats). */
    public BaseChildGroup newPair(TextLabel3 name, TextLabel3 value) {
        return createSequentialGroup(name, value);
    }

    /** A name and its value sharing one row's span, for the vertical group. */
    public BaseChildGroup newCell(TextLabel3 name, TextLabel3 value) {
        return createParallelGroup(name, value);
    }

    public boolean locked;

    /** The label as a group of its own, for the horizontal group (setCell). */
    public BaseChildGroup cell(SpriteLabel label) {
        return createSequentialGroup(label);
    }

    /** The label as a group of its own, for the vertical group (setRow). */
    public BaseChildGroup row(SpriteLabel label) {
        return createParallelGroup(label);
    }

    /** The column (vertical) group's entries with one row more: its rows so far, then the widgets given sharing the new row's span. */
    public Object[] columnsOf(Widget[] arg0) {
        return new Object[]{columnLayout.children.toArray(), createParallelGroup((Object[]) arg0)};
    }

    /** The row (horizontal) group's entries with one row more: its rows so far, then the widgets given side by side. */
    public Object[] rowsOf(Widget[] arg0) {
        return new Object[]{rowLayout.children.toArray(), createSequentialGroup((Object[]) arg0)};
    }

    /**
     * The two tables sharing one span, for the parallel group setShowTransition installs (the
     * broker's sell tab: its form and its details, each as wide as the tab).
     */
    public Object buildShowAction(TableWidget2 arg0, TableWidget2 arg1) {
        return createParallelGroup(arg0, arg1);
    }

    /** The two tables one after the other, for the sequential group setHideTransition installs. */
    public Object buildHideAction(TableWidget2 arg0, TableWidget2 arg1) {
        return createSequentialGroup(arg0, arg1);
    }

    /** A row's group for the vertical axis: its widgets side by side, so sharing one span. */
    public ParallelGroupLayout wrapRow(Object... children) {
        ParallelGroupLayout group = new ParallelGroupLayout(this);
        group.addGroup(children);
        return group;
    }

    /** The widget as a group of its own, for the vertical group. */
    public BaseChildGroup wrapColumn(Object widget) {
        return createParallelGroup(widget);
    }

    public boolean includeInactive;

    public boolean showAll;

    /** The pane as a group of its own, for the vertical group (as wrapAsLayout). */
    public BaseChildGroup toColumnLayout(ScrollPane pane) {
        return wrapAsLayout(pane);
    }

    /** The pane as a group of its own, for the horizontal group (as createCell). */
    public BaseChildGroup toRowLayout(ScrollPane pane) {
        return createCell(pane);
    }

    public BaseChildGroup rowGroup;

    public BaseChildGroup columnGroup;

    /** Takes every widget off the layout (its groups are cleared by the caller, which builds them anew). */
    public void clear() {
        clearChildren();
    }

    public void clearPanel() {
    }

    /** Sizes the panel to its preferred size (the login screen does so before centring it). */
    @Override
    public void resetLayout() {
        pack();
    }

    public Object settingsButton;

    public Slot5 bagButton;

    public Object chatButton;

    public Object mainMenuButton;

    /** The horizontal group under the advanced search's name for it (its rows added across). */
    public void setLayoutHandler(ParallelGroupLayout arg0) {
        setHorizontalGroup(arg0);
    }

    /** The vertical group under the advanced search's name for it (its rows added down). */
    public void setNavigationHandler(NodeB arg0) {
        setVerticalGroup(arg0);
    }

    /** The widgets side by side, for the horizontal group (a search row's cells). */
    public BaseChildGroup horizontalGroupFor(Widget[] widgets) {
        return createSequentialGroup((Object[]) widgets);
    }

    /** The same widgets sharing one row's span, for the vertical group. */
    public BaseChildGroup verticalGroupFor(Widget[] widgets) {
        return createParallelGroup((Object[]) widgets);
    }

    /** The buttons given (null ones left out) one under the other. */
    public BaseChildGroup verticalGroupOf(Button3 arg0, Button3 arg1, Button3 arg2) {
        return createSequentialGroup(arg0, arg1, arg2);
    }

    /** The buttons given (null ones left out) across one span, the column verticalGroupOf stacks. */
    public BaseChildGroup horizontalGroupOf(Button3 arg0, Button3 arg1, Button3 arg2) {
        return createParallelGroup(arg0, arg1, arg2);
    }


    /** The vertical group, as the rows of a grid are added to it (each a parallel group: the colour dialog's). */
    public BaseChildGroup rows;

    /** The horizontal group, as each row's run of cells is added to it (a sequential group). */
    public BaseChildGroup columns;

    /** A label and its field side by side, for the horizontal group. */
    public BaseChildGroup rowOf(TextLabel3 label, Widget field) {
        return createSequentialGroup(label, field);
    }

    /** A label and its field sharing one row's span, for the vertical group. */
    public BaseChildGroup columnOf(TextLabel3 label, Widget field) {
        return createParallelGroup(label, field);
    }

    public void sendPacket(short itemCode, TimeSpan itemKey, TimeSpan targetKey, short extra, byte slot) {
    }

    public void handleSignal(short code, PetStats petStats) {
    }

    /**
     * Sets the vertical group (rowOf's sequential group: the widgets one under another), kept as
     * wideLayout, to which the dialog adds each next widget (ConfirmDialog3).
     */
    public void setRowSpec(Object arg0) {
        setVerticalGroup((BaseChildGroup) arg0);
        this.wideLayout = (BaseChildGroup) arg0;
    }

    /** Sets the horizontal group (columnOf's parallel group), kept as narrowLayout, as setRowSpec. */
    public void setColumnSpec(Object arg0) {
        setHorizontalGroup((BaseChildGroup) arg0);
        this.narrowLayout = (BaseChildGroup) arg0;
    }

    public SlotCounter counter;

    /** Sets the horizontal group (cell gives one). */
    public void setCell(Object group) {
        setHorizontalGroup((BaseChildGroup) group);
    }

    /** Sets the vertical group (row gives one). */
    public void setRow(BaseChildGroup group) {
        setVerticalGroup(group);
    }

    public void setDetailLayout(NodeB arg0) {
    }

    public BaseChildGroup columnSlot;

    public BaseChildGroup rowSlot;

    public GapSpec preferredGap;

    public GapSpec unrelatedGap;

    public GapSpec defaultGap;

    public GapSpec indentGap;

    /** The pane as a group of its own, for the horizontal group (as createParallelGroup). */
    public BaseChildGroup wrapChild(TabPane pane) {
        return createParallelGroup(pane);
    }

    /** Sets the horizontal group, beside setLayout's vertical one (the bag's root panel). */
    public void setMinSize(BaseChildGroup group) {
        setHorizontalGroup(group);
    }

    /** The buttons and the title sharing one span, for the horizontal group beside the vertical sequence of them (the battle panel's header). */
    public BaseChildGroup layoutOf(Button3 left, TextLabel3 title, Button3 right) {
        return createParallelGroup(left, title, right);
    }

    public void removePanel(Object arg0) {
    }

    public void clearPanels() {
    }

    /** The widget as a group of its own (as createSequentialGroup). */
    public BaseChildGroup wrap(Object widget) {
        return createSequentialGroup(widget);
    }

    /** The widget as a group of its own (as createParallelGroup). */
    public BaseChildGroup layoutOf(Object widget) {
        return createParallelGroup(widget);
    }

    /** The widget as a group of its own, sharing one span (an item preview's rows, beside wrap's). */
    @Override
    public BaseChildGroup place(Widget widget) {
        return createParallelGroup(widget);
    }

    /** The two buttons sharing one span (an item preview's buttons, beside wrap's). */
    @Override
    public BaseChildGroup place(Button3 first, Button3 second) {
        return createParallelGroup(first, second);
    }

    public Object needsLayout;

    public void openMenu() {
    }

    public void showPanel(int arg0, boolean arg1) {
    }

    public void goBack() {
    }

    /** The buttons side by side, for the horizontal group (the HUD's button bar). */
    public BaseChildGroup buildRow(Button3 arg0, Button3 arg1, ItemButton arg2, ItemButton arg3, ItemButton arg4, Button3 arg5, ItemButton arg6, ItemButton arg7, Button3 arg8, ItemButton arg9) {
        return createSequentialGroup(arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9);
    }

    /** The same buttons sharing one span, for the vertical group. */
    public BaseChildGroup buildColumn(Button3 arg0, Button3 arg1, ItemButton arg2, ItemButton arg3, ItemButton arg4, Button3 arg5, ItemButton arg6, ItemButton arg7, Button3 arg8, ItemButton arg9) {
        return createParallelGroup(arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9);
    }

    /** The vertical group setVerticalLayout installed last; null before. */
    public BaseChildGroup columnLayout;

    /** The horizontal group setHorizontalLayout installed last; null before. */
    public BaseChildGroup rowLayout;

    /** The parallel group across (the broker's sell tab: its tables side by side in width), as setHorizontalGroup. */
    public void setShowTransition(ParallelGroupLayout arg0) {
        setHorizontalGroup(arg0);
    }

    /** The sequential group down (the broker's sell tab: its tables one under the other), as setVerticalGroup. */
    public void setHideTransition(NodeB arg0) {
        setVerticalGroup(arg0);
    }

    public void finish(int arg0, boolean arg1) {
    }

    /** The two side by side (as createSequentialGroup). */
    public BaseChildGroup wrap(Widget first, Button3 second) {
        return createSequentialGroup(first, second);
    }

    public void setSelected(boolean arg0) {
    }

    /** The group across (the PC grid's rows, each a sequence of cells), as setHorizontalGroup. */
    public void setColumnRoot(NodeB arg0) {
        setHorizontalGroup(arg0);
    }

    /** The group down (the PC grid's rows, each a parallel group), as setVerticalGroup. */
    public void setRowRoot(ParallelGroupLayout arg0) {
        setVerticalGroup(arg0);
    }

    public void clearSelection() {
    }

    /** The widget's items as an array (a PC box's creatures' slots: ContextInfo); none here. */
    public Object[] toList() {
        return new Object[0];
    }

    public Object dialogLayer;

    public void onAction(SharedLoggerContract theme) {
    }
}
