package app.core;

import java.util.ArrayList;

/**
 * A group of a dialog layout: it lays its children (widgets and nested groups) out along one axis.
 */
public abstract class BaseChildGroup extends BoardModel {
    /** The layout the group belongs to. */
    public Background owner;

    /** The specs laid out by the group, in order along its axis. */
    public final ArrayList<BoardModel> children = new ArrayList<>();

    public BaseChildGroup() {
    }

    public BaseChildGroup(Background owner) {
        this.owner = owner;
    }

    /** A size, in pixels, given for the group along its axis; 0 when none is given. */
    public int fixedSize;

    /** Gives the group a size along its axis. */
    public void setSize(int size) {
        this.fixedSize = size;
    }

    /** The least size the group needs along the axis. */
    public abstract int getMinSize(int axis);

    /** The size the group asks for along the axis. */
    public abstract int getPreferredSize(int axis);

    /** The most size the group can use along the axis. */
    public abstract int getMaxSize(int axis);

    /** Places the group's children in the span that starts at start and is size long. */
    public abstract void setSize(int axis, int start, int size);

    @Override
    public int valueAt(int axis) {
        return getMinSize(axis);
    }

    @Override
    public int sizeOf(int axis) {
        return getPreferredSize(axis);
    }

    @Override
    public int indexOf(int axis) {
        return getMaxSize(axis);
    }

    @Override
    public void assign(int axis, int start, int size) {
        setSize(axis, start, size);
    }

    /** Adds a spec for a child: a widget, a group or other spec, or each of an array's; nulls are skipped. */
    public void addGroup(Object child) {
        if (child == null) {
            return;
        }
        if (child instanceof Object[]) {
            for (Object each : (Object[]) child) {
                addGroup(each);
            }
        } else if (child instanceof BoardModel) {
            children.add((BoardModel) child);
        } else if (child instanceof Widget) {
            Widget widget = (Widget) child;
            children.add(new WidgetSpec(widget));
            if (owner != null && widget.parent != owner) {
                owner.addChild(widget);
            }
        }
    }

    /**
     * Puts the layout's default gap between every two neighbouring children that have no gap
     * between them yet.
     */
    public void reverse() {
        for (int i = children.size() - 1; i > 0; i--) {
            if (!(children.get(i) instanceof GapLayout) && !(children.get(i - 1) instanceof GapLayout)) {
                children.add(i, new GapLayout(owner, -3, -3, -3, false));
            }
        }
    }

    /** Adds a gap that grows as far as the group lets it. */
    public void addFlexibleGap() {
        children.add(new GapLayout(owner, 0, 0, Short.MAX_VALUE, false));
    }

    /** Adds the groups given, in order. */
    public void addAll(BaseChildGroup... groups) {
        addGroup(groups);
    }

    public void addWidgets(Object... arg0) {
        addGroup(arg0);
    }

    /** Adds the widget; the group places it in the span it gives. */
    public void setAlignment(Alignment2 alignment, Widget widget) {
        addGroup(widget);
    }

    public void addItems(Object... widgets) {
        addGroup(widgets);
    }

    /** Adds the widget, placed in its span as the alignment says. */
    public void addWidgetAligned(Alignment2 alignment, Widget widget) {
        addGroup(widget);
    }

    /** Replaces the group's children with the widgets given. */
    public void setItems(Object[] widgets) {
        children.clear();
        addGroup(widgets);
    }

    public void setSlots(Object[] widgets) {
        setItems(widgets);
    }

    public void addWidgets(TextLabel3 arg0, TextLabel3 arg1, TextLabel3 arg2, TextLabel3 arg3, TextLabel3 arg4) {
        addGroup(new Object[]{arg0, arg1, arg2, arg3, arg4});
    }

    public void addGroups(Object arg0) {
        addGroup(arg0);
    }

    public void addWidgets(TextLabel3 arg0, TextLabel3 arg1, TextLabel3 arg2) {
        addGroup(new Object[]{arg0, arg1, arg2});
    }

    public void addAll(Widget arg0, Widget arg1) {
        addGroup(new Object[]{arg0, arg1});
    }

    /** Adds each widget given, in order. */
    public void addAll(Widget... widgets) {
        addGroup(widgets);
    }

    public void setChildren(Object arg0) {
        children.clear();
        addGroup(arg0);
    }

    public void setGap(int arg0) {
    }

    public Cell2 addWidget(Object arg0) {
        addGroup(arg0);
        return null;
    }

    public void setPadding(int arg0) {
    }

    /** Adds a widget or a nested group (as addGroup). */
    public void setContent(Object child) {
        addGroup(child);
    }

    public void addChildren(Widget arg0, Widget arg1) {
        addGroup(new Object[]{arg0, arg1});
    }

    /** Adds the widgets in order. */
    public void addChildren(Widget... children) {
        addGroup(children);
    }

    /** Adds a widget or a nested group. */
    public Cell2 add(Object arg0) {
        addGroup(arg0);
        return null;
    }

    /** Adds a gap that grows; a parallel group, where a gap is no use, warns instead. */
    public void warnUselessGap() {
        addFlexibleGap();
    }

    public void addChildren(Object arg0) {
        addGroup(arg0);
    }

    /** Adds a gap of the size given here, between what was added before and what comes after (as addGap). */
    public void setSpacing(int gap) {
        addGap(gap);
    }

    public void finish() {
    }

    /** Adds the groups given, in order. */
    public void addGroups(BaseChildGroup... groups) {
        addGroup(groups);
    }

    /** Adds the three widgets given, in order (the ping window's label, word list and button). */
    public Object addAll(TextLabel3 arg0, ListWidget arg1, Button3 arg2) {
        addGroup(new Object[] {arg0, arg1, arg2});
        return null;
    }

    /** Adds a gap of a fixed size. */
    public void addGap(int arg0) {
        children.add(new GapLayout(owner, arg0, arg0, arg0, false));
    }

    public void addWidgets(Object arg0, Object arg1) {
        addGroup(new Object[]{arg0, arg1});
    }

    public void addPair(Object arg0, Object arg1) {
        addGroup(new Object[]{arg0, arg1});
    }

    /** Replaces the group's children with the groups given, in order. */
    public void setChildren(BaseChildGroup... groups) {
        children.clear();
        addGroup((Object[]) groups);
    }

    public void setChildren(BaseChildGroup arg0, BaseChildGroup arg1) {
        children.clear();
        addGroup(new Object[]{arg0, arg1});
    }

    public void setChildren(ParallelGroupLayout arg0, ParallelGroupLayout arg1, ParallelGroupLayout arg2, BaseChildGroup arg3) {
        children.clear();
        addGroup(new Object[]{arg0, arg1, arg2, arg3});
    }

    /** Adds a fixed gap of the size given (the broker's sell tab's 30 above its tables), as addGap. */
    public void setDuration(int arg0) {
        addGap(arg0);
    }

    public void setGroups(BaseChildGroup[] arg0) {
        children.clear();
        addGroup(arg0);
    }

    public void clearChildren() {
        children.clear();
    }

    public void addChild(Widget arg0) {
        addGroup(arg0);
    }

    public void add(BaseChildGroup group) {
        addGroup(group);
    }

    /** Adds the gap given. */
    public void addGap(GapLayout gap) {
        children.add(gap);
    }

    /** Adds a nested group, as addGroup does. */
    public void addChild(BaseChildGroup arg0) {
        addGroup(arg0);
    }

    /**
     * Adds the widgets after those given before, in the same row (the advanced search's second
     * filter of a row: AdvancedSearchDialog.bindShortcut), as addGroup does.
     */
    public void alignWith(Widget[] widgets) {
        addGroup(widgets);
    }

    public void addSpacer(GapLayout arg0) {
        addGroup(arg0);
    }

    /** Lets each nested group put its default gaps in. */
    public void insertSpacers() {
        for (int i = 0; i < children.size(); i++) {
            BoardModel child = children.get(i);
            if (child instanceof BaseChildGroup) {
                ((BaseChildGroup) child).insertSpacers();
            }
        }
    }

    public void addAligned(Object arg0, Object arg1) {
        addGroup(new Object[]{arg0, arg1});
    }

    /** Adds the group given (buildShowAction's, buildHideAction's), as addGroup. */
    public void setAction(Object arg0) {
        addGroup(arg0);
    }

    public Object selection;

    public void propagateFromRoot() {
    }

    /** Adds the group given (addGroup): a dialog's row of buttons under its content. */
    public void setGroup(ParallelGroupLayout group) {
        addGroup(group);
    }

    /** Adds a fixed gap of the size given, as addGap(int) does. */
    public void addSpacer(int size) {
        addGap(size);
    }

    public StringTable text;

    public void setTooltip(String arg0) {
    }

    public Object start(int arg0) {
        return null;
    }

    public TextSource nodeOf(Widget arg0) {
        return null;
    }

    public void setSupplier(ValueSupplier arg0) {
    }

    /** Adds the group (as addGroup; the PC grid's roots take their rows this way). */
    public void attach(BaseChildGroup arg0) {
        addGroup(arg0);
    }

    public void arrange() {
    }

    /** Adds the two given, in order. */
    public void addComponents(Widget arg0, Object arg1) {
        addGroup(new Object[]{arg0, arg1});
    }
}
