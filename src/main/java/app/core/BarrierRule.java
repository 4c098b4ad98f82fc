/*
 * Computes a barrier line's position from a set of child edges. resolveWidget picks one edge of
 * every counted child, according to the container's direction, and registers each as a source of
 * the barrier's left anchor. It also makes the container's own run anchors depend on that anchor.
 * When a source changes, onChanged sets the anchor to the smallest or largest source value plus
 * spacing, and updateDimension copies it into the container's startY or startX. resolveWidget must
 * run before onChanged, because it fills the source set.
 */
package app.core;

import java.util.Iterator;

public final class BarrierRule extends AxisSolver {
    public BarrierRule(Element2 owner) {
        super(owner);
    }

    @Override
    public final boolean isSatisfied() {
        // Never reports itself as satisfied; the answer does not depend on any state.
        return false;
    }

    @Override
    public final void onChanged(Changeable dep) {
        Element2 owner = (Element2)this.container;
        int direction = ((BarrierBlock)owner).direction;
        AnchorPoint target = this.left;
        // pos uses -1 as an unset marker and ends as the smallest source value. bestMax starts at
        // 0, so it never drops below 0. For sources 10, 30 and 20 with spacing 4, direction 0
        // gives 14 and direction 1 gives 34. With no sources, directions 0 and 2 yield spacing
        // minus 1 and the others yield spacing.
        int pos = -1;
        int bestMax = 0;
        Iterator iter = target.targets.iterator();
        while (iter.hasNext()) {
            AnchorPoint e = (AnchorPoint)iter.next();
            int p = e.value;
            if (pos == -1 || p < pos) {
                pos = p;
            }
            if (bestMax < p) {
                bestMax = p;
            }
        }
        // Directions 0 and 2 follow the nearest child edge, the others the farthest one.
        if (direction == 0 || direction == 2) {
            target.setValue(pos + ((BarrierBlock)owner).spacing);
        } else {
            target.setValue(bestMax + ((BarrierBlock)owner).spacing);
        }
    }

    @Override
    public final void resolveWidget() {
        if (this.container instanceof BarrierBlock) {
            AnchorPoint target = this.left;
            // The anchor is marked resolved before the direction check. An unrecognised direction
            // therefore returns at once with no sources, but the anchor is still resolved.
            target.resolved = true;
            int direction = ((BarrierBlock)this.container).direction;
            boolean allChildren = ((BarrierBlock)this.container).includeAll;
            int i;
            Element2 widget;
            AnchorPoint dep;
            AxisSolver run;
            // Direction 0 uses kind 4 and each child's vertical left edge, and direction 1 uses
            // kind 5 and the vertical right edge. Direction 2 uses kind 6 and the horizontal left
            // edge, and direction 3 uses kind 7 and the horizontal right edge.
            if (direction != 0) {
                if (direction != 1) {
                    if (direction != 2) {
                        if (direction != 3) {
                            return;
                        }
                        target.kind = 7;
                        i = 0;
                        while (i < ((BarrierBlock)this.container).childCount) {
                            widget = ((BarrierBlock)this.container).children[i];
                            // A child counts when includeAll is set or its visibility is not 8.
                            // Each counted edge gets the barrier anchor as a dependent and becomes
                            // one of its sources, so a change to any of them reaches onChanged.
                            if (allChildren || widget.visibility != 8) {
                                dep = widget.horizontal.right;
                                dep.dependents.add(target);
                                target.targets.add(dep);
                            }
                            ++i;
                        }
                    } else {
                        target.kind = 6;
                        i = 0;
                        while (i < ((BarrierBlock)this.container).childCount) {
                            widget = ((BarrierBlock)this.container).children[i];
                            if (allChildren || widget.visibility != 8) {
                                dep = widget.horizontal.left;
                                dep.dependents.add(target);
                                target.targets.add(dep);
                            }
                            ++i;
                        }
                    }
                    // The horizontal directions make the container's horizontal run depend on the
                    // barrier anchor, its left end here and its right end after the branches.
                    this.linkTo(this.container.horizontal.left);
                    run = this.container.horizontal;
                } else {
                    target.kind = 5;
                    i = 0;
                    while (i < ((BarrierBlock)this.container).childCount) {
                        widget = ((BarrierBlock)this.container).children[i];
                        if (allChildren || widget.visibility != 8) {
                            dep = widget.vertical.right;
                            dep.dependents.add(target);
                            target.targets.add(dep);
                        }
                        ++i;
                    }
                    this.linkTo(this.container.vertical.left);
                    run = this.container.vertical;
                }
            } else {
                target.kind = 4;
                i = 0;
                while (i < ((BarrierBlock)this.container).childCount) {
                    widget = ((BarrierBlock)this.container).children[i];
                    if (allChildren || widget.visibility != 8) {
                        dep = widget.vertical.left;
                        dep.dependents.add(target);
                        target.targets.add(dep);
                    }
                    ++i;
                }
                this.linkTo(this.container.vertical.left);
                run = this.container.vertical;
            }
            // Every recognised direction reaches this step, which links the right anchor of the
            // run chosen above as well.
            this.linkTo(run.right);
        }
    }

    @Override
    public final void reset() {
        // Drops the parent anchor link and clears the barrier anchor.
        this.parentAnchor = null;
        this.left.clear();
    }

    @Override
    public final void updateDimension() {
        if (this.container instanceof BarrierBlock) {
            int direction = ((BarrierBlock)this.container).direction;
            Element2 owner;
            // Directions 0 and 1 take vertical anchors, so their result goes to startY. The
            // others go to startX.
            if (direction == 0 || direction == 1) {
                owner = (Element2)this.container;
                owner.startY = this.left.value;
            } else {
                owner = (Element2)this.container;
                owner.startX = this.left.value;
            }
        }
    }

    /**
     * Links run opposite to the child edges: the given anchor becomes a dependent of the barrier
     * anchor and takes it as a source, so the given anchor follows the barrier.
     */
    public final void linkTo(AnchorPoint target) {
        AnchorPoint source = this.left;
        source.dependents.add(target);
        target.targets.add(source);
    }
}
