/*
 * Runnable that either flips a sort order and re-sorts, or builds the battle list panel, depending
 * on the action code fixed at construction. Codes 0 and 1 switch the owner's shared comparator
 * between one ordering and its reverse, then call applySort with the stored tier, flag and
 * entries. Any other code builds a header row and one row per entry into a Background panel and
 * gives that panel to the owner's container. Two header buttons get new instances of this class
 * with codes 0 and 1, so clicking them runs this method again against the same owner state.
 */
package app.core;


import java.util.Comparator;

public final class BattleListBuilder implements Runnable {
    public final int action;
    public final Sorter owner;
    public final short tier;
    public final byte flag;
    public final Node3[] entries;

    public BattleListBuilder(Sorter sorter, short tier, byte flag, Node3[] entries, int arg) {
        this.action = arg;
        this.owner = sorter;
        this.tier = tier;
        this.flag = flag;
        this.entries = entries;
    }

    @Override
    public final void run() {
        Node3[] entries = this.entries;
        byte flag = this.flag;
        short tier = this.tier;
        int action = this.action;
        Sorter owner = this.owner;
        switch (action) {
            case 0: {
                Comparator current = owner.comparator;
                ElementComparator order = Node3.DARK_TAG;
                // This is an identity check. The stored comparator equals order only when the
                // previous click set it, and reversed() returns a different object. Clicks
                // therefore cycle through order, reversed, order.
                if (current == order) {
                    owner.comparator = order.reversed();
                } else {
                    owner.comparator = order;
                }
                // The re-sort reuses the tier, flag and entries this task was built with.
                owner.applySort(tier, flag, entries);
                break;
            }
            case 1: {
                Comparator current = owner.comparator;
                ElementComparator order = Node3.MID_TAG;
                if (current == order) {
                    owner.comparator = order.reversed();
                } else {
                    owner.comparator = order;
                }
                owner.applySort(tier, flag, entries);
                break;
            }
            default: {
                Widget label = new TextLabel3(Strings2.get(5659));
                Button3 button = new Button3(Strings2.get(5669));
                Button3 button2 = new Button3(Strings2.get(5661));
                Button3 button3 = new Button3(Strings2.get(5668));
                Widget widget = new TextLabel3("");
                label.setStyle("label-battle");
                button.setStyle("label-tier");
                button.addListener(new BattleListBuilder(owner, tier, flag, entries, 0));
                button3.setStyle("label-rating");
                // The rating header is wired to SortToggleTask, which also receives the button
                // itself, instead of to a code of this class.
                button3.addListener(new SortToggleTask(owner, button3, tier, flag, entries));
                button2.setStyle("label-duration");
                button2.addListener(new BattleListBuilder(owner, tier, flag, entries, 1));
                widget.setStyle("label-vs");
                Background panel = new Background();
                // The header and every later row become one group on each axis. A NodeB goes under
                // the vertical group and a ParallelGroupLayout under the horizontal group, each
                // holding the same widgets in the same order.
                panel.setHorizontalGroup(new ParallelGroupLayout(panel));
                panel.setVerticalGroup(new NodeB(panel));

                BaseChildGroup column = panel.verticalGroup;

                BaseChildGroup columnNode = new NodeB(panel);
                columnNode.addChildren(label, button, button3, button2, widget);
                column.addGroup(columnNode);

                BaseChildGroup row = panel.horizontalGroup;
                BaseChildGroup groupA = new ParallelGroupLayout(panel);
                groupA.addChildren(label, button, button3, button2, widget);
                row.addGroup(groupA);

                // This replaces any earlier button array, with one slot per entry, so an empty
                // entries array gives an empty button array.
                owner.buttons = new Button3[entries.length];
                for (int i = 0; i < entries.length; ++i) {
                    Node3 p = entries[i];
                    String text = p.children[0].label;
                    String text2 = p.children[1].label;
                    AppState.initPlatform();
                    AppState.initPlatform();
                    // Both icons are 50 by 36, use scale mode 2 and the offset -32, -36, and draw
                    // the entry's first and second child.
                    IconWidget icon = new IconWidget(50, 36, p.children[0]);
                    IconWidget icon2 = new IconWidget(50, 36, p.children[1]);
                    icon.model.scaleMode = 2;
                    icon.setOffset(-32, -36);
                    icon2.model.scaleMode = 2;
                    icon2.setOffset(-32, -36);
                    icon.active = true;
                    icon2.active = true;

                    Widget v_multisampleContextHelper = new TextLabel3(text);
                    Widget v_summary = new TextLabel3(text2);
                    Widget statusText = new TextLabel3(Strings2.get(5024));

                    v_multisampleContextHelper.setText(p.children[0].label);
                    v_summary.setText(p.children[1].label);

                    Widget letterText;
                    // Entries whose flags are below 1, negatives included, show "--". Others show
                    // the flags value joined with "+".
                    if (p.flags < 1) {
                        letterText = new TextLabel3("--");
                    } else {
                        letterText = new TextLabel3(KeyFactory.concatIntString(p.flags, "+"));
                    }

                    Widget tierText = new TextLabel3(Strings2.get(p.owner.label));
                    long now = System.currentTimeMillis();
                    // Dividing now by 1000 turns milliseconds into seconds before the int cast,
                    // and p.weight is subtracted as seconds. Example: now = 5,000,000 ms gives
                    // 5000, and a weight of 4880 leaves 120 for formatDuration.
                    int elapsed = (int) (now / 1000) - p.weight;
                    Widget durationText = new TextLabel3(AddressUtil.formatDuration(elapsed));
                    owner.buttons[i] = new Button3("\u27a4");
                    owner.buttons[i].setStyle("button-symbol");
                    // The arrow button in row i dispatches action 2 with this row's entry.
                    owner.buttons[i].addListener(new DispatchTask10(2, p));
                    v_multisampleContextHelper.setStyle("label-name-spectate-value-button");
                    v_summary.setStyle("label-name-spectate-value-button");
                    statusText.setStyle("label-vs-value");
                    tierText.setStyle("label-tier-value");
                    letterText.setStyle("label-rating-value");
                    durationText.setStyle("label-duration-value");
                    BaseChildGroup column2 = panel.verticalGroup;
                    BaseChildGroup groupB = new NodeB(panel);
                    groupB.addChildren(icon, v_multisampleContextHelper, statusText, icon2, v_summary, tierText, letterText, durationText, owner.buttons[i]);
                    column2.addGroup(groupB);

                    BaseChildGroup row2 = panel.horizontalGroup;
                    BaseChildGroup rowGroup = new ParallelGroupLayout(panel);
                    rowGroup.addChildren(icon, v_multisampleContextHelper, statusText, icon2, v_summary, tierText, letterText, durationText, owner.buttons[i]);
                    row2.addGroup(rowGroup);
                }

                // With no entries, one row holding a single message label is added where the data
                // rows would be.
                if (entries.length < 1) {
                    Widget emptyLabel = new TextLabel3(Strings2.get(5662));
                    emptyLabel.setStyle("label-name");
                    BaseChildGroup column3 = panel.verticalGroup;
                    BaseChildGroup groupC = new NodeB(panel);
                    groupC.addChildren(emptyLabel);
                    column3.addGroup(groupC);

                    BaseChildGroup row3 = panel.horizontalGroup;
                    BaseChildGroup emptyRowGroup = new ParallelGroupLayout(panel);
                    emptyRowGroup.addChildren(emptyLabel);
                    row3.addGroup(emptyRowGroup);
                }

                // The panel replaces the container content only after every row has been added.
                owner.container.setContent(panel);
                break;
            }
        }
    }
}
