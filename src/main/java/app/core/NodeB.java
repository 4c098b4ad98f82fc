/*
 * Divides a span along one axis among BoardModel children using three per-child hints: preferred
 * (sizeOf), minimum (valueAt) and maximum (indexOf), as the three size queries sum them. setSize
 * gives each child its preferred size when the span matches exactly. Otherwise it spreads the
 * surplus or shortfall over the children that still have room, and each counted child is placed so
 * it starts where the previous one ended. insertSpacers adds GapLayout children between adjacent
 * non-gap children before the base pass.
 */
package app.core;

import java.util.Arrays;

/**
 * Lays children end to end along an axis. Inactive children count only when config.showAll
 * is set.
 */
public final class NodeB extends BaseChildGroup {
    public final Background config;

    public NodeB(Background layoutConfig) {
        super(layoutConfig);
        this.config = layoutConfig;
    }

    @Override public final void setSize(int axis, int itemStart, int totalSpan) {
        int prefSpan = getPreferredSize(axis);

        // Exact fit: every counted child simply gets its preferred size.
        if (totalSpan == prefSpan) {
            for (BoardModel layout : this.children) {
                if (this.config.showAll || layout.isActive()) {
                    int hint = layout.sizeOf(axis);
                    layout.assign(axis, itemStart, hint);
                    itemStart += hint;
                }
            }
        } else {
            int delta;
            boolean needsInset;

            // A lone child takes the whole span without the showAll or isActive check and
            // regardless of its limits.
            if (this.children.size() == 1) {
                BoardModel layout2 = this.children.get(0);
                layout2.assign(axis, itemStart, totalSpan);
            } else if (this.children.size() > 1) {
                // delta is the amount to cover and needsInset marks a shortfall; delta is made
                // positive so one loop serves both growing and shrinking.
                delta =  totalSpan - prefSpan;
                needsInset = (delta < 0);
                if (needsInset) {
                    delta = -delta;
                }
                int activeCount = 0;
                // Items that can still grow (or shrink), with the room they have left
                OrderedItem[] sizes = new OrderedItem[this.children.size()];
                for (int i = 0; i < this.children.size(); i++) {
                    BoardModel layout3 = this.children.get(i);
                    if (this.config.showAll || layout3.isActive()) {
                        int hint2;
                        if (needsInset) {
                            // Room to shrink is preferred minus minimum and room to grow is
                            // maximum minus preferred; children with no room are left out of
                            // sizes.
                            hint2 = layout3.sizeOf(axis) - layout3.valueAt(axis);
                        } else {
                            hint2 = layout3.indexOf(axis) - layout3.sizeOf(axis);
                        }
                        if (hint2 > 0) {
                            sizes[activeCount] = new OrderedItem(i, hint2);
                            activeCount++;
                        }
                    }
                }

                if (activeCount > 0) {
                    if (activeCount > 1) {
                        Arrays.sort(sizes, 0, activeCount);
                    }
                    // deltas is indexed by child position, so children without room keep a zero
                    // adjustment and stay at their preferred size.
                    int[] deltas = new int[this.children.size()];
                    int itemsRemaining = activeCount;
                    for (int i2 = 0; i2 < activeCount; i2++) {
                        OrderedItem item = sizes[i2];
                        // Each item takes an equal share of what is left, capped by its room, and
                        // any leftover carries to later items; for example, delta 30 over rooms 5,
                        // 20, 20 in that order gives 5, then min(20, 25 / 2) = 12, then min(20,
                        // 13) = 13.
                        int adjustment = Math.min(item.order, delta / itemsRemaining);
                        delta -= adjustment;
                        itemsRemaining--;
                        deltas[item.group] = needsInset ? -adjustment : adjustment;
                    }
                    for (int i3 = 0; i3 < this.children.size(); i3++) {
                        BoardModel layout4 = this.children.get(i3);
                        if (this.config.showAll || layout4.isActive()) {
                            // delta is reused as the child's final length: its preferred size plus
                            // its signed adjustment.
                            delta = deltas[i3];
                            delta += layout4.sizeOf(axis);
                            layout4.assign(axis, itemStart, delta);
                            itemStart += delta;
                        }
                    }
                } else {
                    // No child has room, so each takes its minimum when shrinking or its maximum
                    // when growing.
                    for (BoardModel layout5 : this.children) {
                        if (this.config.showAll || layout5.isActive()) {
                            if (needsInset) {
                                delta = layout5.valueAt(axis);
                            } else {
                                delta = layout5.indexOf(axis);
                                // A maximum of 0 is treated as unset, both here and in getMaxSize,
                                // and both fall back to the preferred size.
                                if (delta == 0) {
                                    delta = layout5.sizeOf(axis);
                                }
                            }
                            layout5.assign(axis, itemStart, delta);
                            itemStart += delta;
                        }
                    }
                }
            }
        }
    }

    @Override public final void insertSpacers() {
        // Starting true means no spacer is ever inserted before the first counted child; GapLayout
        // and ProxyStatsView both count as gap children.
        boolean hasTextLayout = true;
        if (this.children.size() > 1) {
            for (int i = 0; i < this.children.size(); i++) {
                BoardModel layout = this.children.get(i);
                if (this.config.showAll || layout.isActive()) {
                    boolean isTextLayout = (layout instanceof GapLayout) || (layout instanceof ProxyStatsView);
                    if (!isTextLayout && !hasTextLayout) {
                        this.children.add(i, new GapLayout(this.config, -4, -4, -4, true));
                        // The examined child moved to i + 1, so this step puts i back on it, and
                        // the next loop step then moves past it.
                        i++;
                    }
                    hasTextLayout = isTextLayout;
                }
            }
        }
        super.insertSpacers();
    }

    @Override public final int getPreferredSize(int axis) {
        int size = 0;
        for (BoardModel layout : this.children) {
            if (this.config.showAll || layout.isActive()) {
                size += layout.sizeOf(axis);
            }
        }
        return size;
    }

    @Override public final int getMinSize(int axis) {
        int size = 0;
        for (BoardModel layout : this.children) {
            if (this.config.showAll || layout.isActive()) {
                size += layout.valueAt(axis);
            }
        }
        return size;
    }

    @Override public final int getMaxSize(int axis) {
        int size = 0;
        boolean ceiling = false;
        for (BoardModel layout : this.children) {
            if (this.config.showAll || layout.isActive()) {
                int value = layout.indexOf(axis);
                if (value > 0) {
                    ceiling = true;
                    size += value;
                } else {
                    size += layout.sizeOf(axis);
                }
            }
        }
        // If no child reports a positive maximum, 0 is returned, so preferred sizes alone never
        // form a ceiling.
        return ceiling ? size : 0;
    }
}
