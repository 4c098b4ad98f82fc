/*
 * Models one typed anchor of an Element2 that can be attached to an anchor on another element,
 * forming a parent-child tree. attach, through connect, checks compatibility with canAttach unless
 * forced, then records the parent, registers this node in the parent's children set and stores the
 * depths. detach undoes all of this. effectiveDepth chooses between the stored depth and the
 * fallback depth according to the owners' kinds.
 */
package app.core;

import java.util.HashSet;

public final class RequirementNode {
    /**
     * -1 means no fallback depth; detach restores this value.
     */
    public int fallbackDepth = -1;
    public WidgetState flags;
    public RequirementNode parent;
    public int depth = 0;
    public final Element2 owner;
    public final int type;
    /**
     * Created lazily on the first attach to this node, so it stays null for nodes that have never
     * had children.
     */
    public HashSet children = null;

    public RequirementNode(Element2 owner, int anchor) {
        this.owner = owner;
        this.type = anchor;
    }

    /**
     * Maps this anchor type to the matching anchor object of the owner. Five index values have
     * none and return null, and an unrecognized type raises AssertionError.
     */
    public final RequirementNode resolve() {
        switch (DuelUtils.zeroBasedIndex(this.type)) {
            case 0:
            case 5:
            case 6:
            case 7:
            case 8: {
                return null;
            }
            case 1: {
                return this.owner.input;
            }
            case 2: {
                return this.owner.output;
            }
            case 3: {
                return this.owner.control;
            }
            case 4: {
                return this.owner.extra;
            }
        }
        throw new AssertionError((Object) DuelUtils.alignmentName(this.type));
    }

    /**
     * Never forces the attach and discards the boolean result, so an incompatible parent is
     * silently ignored.
     */
    public final void connect(RequirementNode parent, int depth) {
        this.attach(parent, depth, -1, false);
    }

    /** The layout passes' name for connect. */
    public final void equalCount(RequirementNode parent, int depth) {
        this.connect(parent, depth);
    }

    /**
     * A null parent detaches and still reports success. Otherwise the link is made only when
     * forced or when canAttach accepts it.
     */
    public final boolean attach(RequirementNode parent, int depth, int fallbackDepth, boolean force) {
        if (parent == null) {
            this.detach();
            return true;
        }
        if ((force || this.canAttach(parent)) == false) {
            return false;
        }
        this.parent = parent;
        if (parent.children == null) {
            parent.children = new HashSet();
        }
        this.parent.children.add(this);
        // Negative depths are stored as 0.
        if (depth > 0) {
            this.depth = depth;
        } else {
            this.depth = 0;
        }
        this.fallbackDepth = fallbackDepth;
        return true;
    }

    /**
     * True as soon as one child's resolved anchor is itself attached; a node with no children set
     * is false.
     */
    public final boolean hasSatisfiedChild() {
        if (this.children == null) {
            return false;
        }
        for (RequirementNode child : (HashSet<RequirementNode>) this.children) {
            if (child.resolve().isAttached() == false) continue;
            return true;
        }
        return false;
    }

    /**
     * Compares raw type values of both anchors but switches on this anchor's zero-based index. A
     * LayoutGuide owner widens what is accepted by one extra type (8 or 9).
     */
    public final boolean canAttach(RequirementNode other) {
        if (other == null) {
            return false;
        }
        int thisAnchor = this.type;
        Element2 otherWire = other.owner;
        int otherAnchor = other.type;
        // Identical types are always compatible, except type 6, which also needs both owning
        // elements enabled.
        if (otherAnchor == thisAnchor) {
            return thisAnchor == 6 ? otherWire.enabled && this.owner.enabled : true;
        }
        switch (DuelUtils.zeroBasedIndex(thisAnchor)) {
            case 0:
            case 5:
            case 7:
            case 8: {
                return false;
            }
            // These indexes accept types 2 or 4, plus 8 when the other owner is a LayoutGuide.
            case 1:
            case 3: {
                boolean matches;
                boolean canOutput = otherAnchor == 2 || otherAnchor == 4;
                if (otherWire instanceof LayoutGuide) {
                    matches = canOutput || otherAnchor == 8;
                } else {
                    matches = canOutput;
                }
                return matches;
            }
            // These indexes accept types 3 or 5, plus 9 when the other owner is a LayoutGuide.
            case 2: 
            case 4: {
                boolean matches;
                boolean canInput = otherAnchor == 3 || otherAnchor == 5;
                if (otherWire instanceof LayoutGuide) {
                    matches = canInput || otherAnchor == 9;
                } else {
                    matches = canInput;
                }
                return matches;
            }
            // Index 6 accepts any other type except 6, 8 and 9.
            case 6: {
                return otherAnchor != 6 && otherAnchor != 8 && otherAnchor != 9;
            }
        }
        throw new AssertionError((Object) DuelUtils.alignmentName(thisAnchor));
    }

    /**
     * An owner of kind 8 always reports 0. For example, with depth 12, fallback 4 and a parent
     * owned by a kind-8 element, the result is 4.
     */
    public final int effectiveDepth() {
        if (this.owner.kind == 8) {
            return 0;
        }
        if (this.fallbackDepth > -1 && this.parent != null && this.parent.owner.kind == 8) {
            return this.fallbackDepth;
        }
        return this.depth;
    }

    @Override
    public final String toString() {
        return this.owner.label + ":" + DuelUtils.alignmentName(this.type);
    }

    public final boolean isAttached() {
        return this.parent != null;
    }

    /**
     * Resets depth and fallback to their field defaults, so a detached node looks like a new one.
     */
    public final void detach() {
        if (this.parent != null && this.parent.children != null) {
            this.parent.children.remove(this);
        }
        this.parent = null;
        this.depth = 0;
        this.fallbackDepth = -1;
    }

    /**
     * Creates the state on first use and resets it afterwards.
     */
    public final void resetFlags() {
        if (this.flags == null) {
            this.flags = new WidgetState(1);
        } else {
            this.flags.reset();
        }
    }
}
