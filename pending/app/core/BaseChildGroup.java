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

    public void addGap() {
    }

    public void addCentered(BattleButton arg0) {
    }

    public void addComponent(Object arg0) {
    }

    public void addAll(BaseChildGroup[] arg0) {
    }

    public void addWidgets(Object arg0) {
    }

    public void addWidgets(TextLabel3 arg0, TextLabel3 arg1, TextLabel3 arg2, TextLabel3 arg3, TextLabel3 arg4) {
    }

    public void addGroups(Object arg0) {
    }

    public void addWidgets(TextLabel3 arg0, TextLabel3 arg1, TextLabel3 arg2) {
    }

    public void addGroup(BaseChildGroup arg0) {
    }

    public void addAll(Widget arg0, Widget arg1) {
    }

    public void setChildren(Object arg0) {
    }

    public void setGap(int arg0) {
    }

    public void addGlue() {
    }

    public Cell2 addWidget(Object arg0) {
        return null;
    }

    public void setPadding(int arg0) {
    }

    public void setContent(Object arg0) {
    }

    public void addChildren(Widget arg0, Widget arg1) {
    }

    public Cell2 add(Widget arg0) {
        return null;
    }

    public void warnUselessGap() {
    }

    public void addChildren(Object arg0) {
    }

    public void setSpacing(int arg0) {
    }

    public void finish() {
    }

    public void addGroups(BaseChildGroup arg0, BaseChildGroup arg1) {
    }

    public Object addAll(TextLabel3 arg0, ListWidget arg1, Button3 arg2) {
        return null;
    }

    public void addGap(int arg0) {
    }

    public void addWidgets(Object arg0, Object arg1) {
    }

    public void stretch() {
    }

    public void addPair(Object arg0, EditField arg1) {
    }

    public void addFlexibleGap() {
    }

    public void addComponents(Object arg0) {
    }

    public void setChildren(BaseChildGroup arg0, BaseChildGroup arg1, BaseChildGroup arg2, BaseChildGroup arg3, BaseChildGroup arg4, BaseChildGroup arg5) {
    }

    public void addSubGroup(BaseChildGroup arg0) {
    }

    public void setChildren(BaseChildGroup arg0, BaseChildGroup arg1) {
    }

    public void setChildren(ParallelGroupLayout arg0, ParallelGroupLayout arg1, ParallelGroupLayout arg2, BaseChildGroup arg3) {
    }

    public void setDuration(int arg0) {
    }

    public void setGroups(BaseChildGroup[] arg0) {
    }

    public void clearChildren() {
    }

    public void addChild(Widget arg0) {
    }

    public void addSpacing(int arg0) {
    }

    public void alignWith(Widget[] arg0) {
    }

    public void addSpacer(GapLayout arg0) {
    }

    public void insertSpacers() {
    }

    public void addAligned(Object arg0, Object arg1) {
    }

    public void addCells(Object arg0) {
    }

    public void setAction(Object arg0) {
    }

    public Object selection;

    public void setChild(BaseChildGroup arg0) {
    }

    public void propagateFromRoot() {
    }

    public void setGroup(ParallelGroupLayout arg0) {
    }

    public void append(ParallelGroupLayout arg0) {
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

    public void attach(BaseChildGroup arg0) {
    }

    public void arrange() {
    }

    public void addComponents(Widget arg0, Object arg1) {
    }
}
