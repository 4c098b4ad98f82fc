/*
 * Exposes a host view's parts as virtual accessibility nodes and moves keyboard focus among them.
 * createNodeInfo builds each virtual node by letting the subclass fill it through
 * onPopulateNodeForVirtualView, then checks what was filled and adds focus state, screen bounds
 * and visibility. getNodeInfo returns either that node or, for id -1, the host node with the ids
 * from getVisibleVirtualViewIds as its children. moveFocusInDirection builds nodes for all visible
 * ids, picks a target by list order or by geometry, and hands it to requestKeyboardFocus, which
 * clears the previous id through clearKeyboardFocus and announces each change with
 * sendEventForVirtualView. keyboardFocusedId is the state these methods share, and every
 * createNodeInfo call reuses the same scratch rectangles and location array.
 */
package app.core;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.chip.Chip;


import java.util.ArrayList;
import java.util.Collections;
import java.util.WeakHashMap;

/**
 * Virtual-view accessibility for a host view. Virtual ids are plain ints, -1 stands for the host
 * itself and Integer.MIN_VALUE for "no view". Subclasses list the ids and fill each node.
 * clearKeyboardFocus, requestKeyboardFocus and onInitializeAccessibilityNodeInfo cast this to ChipTouchHelper, so only
 * that subclass can call them.
 */
public abstract class ChipExploreHelper extends AccessibilityDelegateCompat {
    // Marks bounds that have not been set yet.
    public static final Rect emptyBounds = new Rect(Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE);
    /**
     * Static instances shared by every helper; moveFocusInDirection passes layoutHelper to
     * RectComparator when it sorts nodes for forward and backward moves.
     */
    public static final ColorMode layoutHelper = new ColorMode();
    public static final AppHelper sortHelper = new AppHelper();
    /**
     * Scratch buffers that each createNodeInfo call overwrites, so anything read from them is only
     * meaningful until the next call.
     */
    public final Rect boundsInScreen = new Rect();
    public final Rect parentBounds = new Rect();
    public final Rect visibleBounds = new Rect();
    public final int[] locationOnScreen = new int[2];
    public final AccessibilityManager accessibilityManager;
    public final View hostView;
    public ChipAccessibilityHelper nodeProvider;
    /**
     * Virtual id with accessibility focus, or Integer.MIN_VALUE; createNodeInfo marks the matching
     * node focused and gives it the clear-focus action, while every other node gets the focus
     * action.
     */
    public int accessibilityFocusedId = Integer.MIN_VALUE;
    /**
     * Virtual id holding keyboard focus, or Integer.MIN_VALUE for none; requestKeyboardFocus sets
     * it and clearKeyboardFocus resets it.
     */
    public int keyboardFocusedId = Integer.MIN_VALUE;
    public int lastHoveredId = Integer.MIN_VALUE;

    public ChipExploreHelper(View view) {
        // A null host is rejected at once because every method reads from it.
        if (view == null) {
            throw new IllegalArgumentException("View may not be null");
        }
        hostView = view;
        accessibilityManager = (AccessibilityManager) view.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        // The host must be focusable for requestKeyboardFocus to take Android focus for it, and
        // AUTO importance is promoted to YES so accessibility services report the host and its
        // virtual children.
        view.setFocusable(true);
        WeakHashMap weakHashMap = ViewHelper.sViewPropertyCache;
        if (view.getImportantForAccessibility() == View.IMPORTANT_FOR_ACCESSIBILITY_AUTO) {
            view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
    }

    /**
     * Builds the node for one virtual id. Defaults go in first, and both bounds start at the
     * emptyBounds sentinel so the checks after the callback can tell whether it set them; parent
     * id -1 attaches the node straight to the host unless the callback names a virtual parent.
     */
    public final AccessibilityNodeInfoCompat createNodeInfo(int i) {
        AccessibilityNodeInfo obtain = AccessibilityNodeInfo.obtain();
        AccessibilityNodeInfoCompat accessibilityNodeInfoCompat = new AccessibilityNodeInfoCompat(obtain);
        obtain.setEnabled(true);
        obtain.setFocusable(true);
        obtain.setClassName("android.view.View");
        Rect rect2 = emptyBounds;
        obtain.setBoundsInParent(rect2);
        obtain.setBoundsInScreen(rect2);
        accessibilityNodeInfoCompat.mParentVirtualDescendantId = -1;
        View view2 = this.hostView;
        obtain.setParent(view2);
        onPopulateNodeForVirtualView(i, accessibilityNodeInfoCompat);
        // A node with neither text nor content description, or with parent bounds still equal to
        // the sentinel, is rejected with a RuntimeException.
        if (accessibilityNodeInfoCompat.getText() == null && obtain.getContentDescription() == null) {
            throw new RuntimeException("Callbacks must add text or a content description in populateNodeForVirtualViewId()");
        }
        Rect rect3 = this.parentBounds;
        accessibilityNodeInfoCompat.getBoundsInParent(rect3);
        if (rect3.equals(rect2)) {
            throw new RuntimeException("Callbacks must set parent bounds in populateNodeForVirtualViewId()");
        }
        // 64 and 128 are ACTION_ACCESSIBILITY_FOCUS and ACTION_CLEAR_ACCESSIBILITY_FOCUS; the
        // helper adds exactly one of them itself just below, based on accessibilityFocusedId.
        int actions = obtain.getActions();
        if ((actions & 64) != 0) {
            throw new RuntimeException("Callbacks must not add ACTION_ACCESSIBILITY_FOCUS in populateNodeForVirtualViewId()");
        }
        if ((actions & 128) != 0) {
            throw new RuntimeException("Callbacks must not add ACTION_CLEAR_ACCESSIBILITY_FOCUS in populateNodeForVirtualViewId()");
        }
        obtain.setPackageName(view2.getContext().getPackageName());
        accessibilityNodeInfoCompat.mVirtualDescendantId = i;
        obtain.setSource(view2, i);
        if (this.accessibilityFocusedId == i) {
            obtain.setAccessibilityFocused(true);
            accessibilityNodeInfoCompat.addAction(128);
        } else {
            obtain.setAccessibilityFocused(false);
            accessibilityNodeInfoCompat.addAction(64);
        }
        // A keyboard-focused node offers ACTION_CLEAR_FOCUS (2), and any other node gets
        // ACTION_FOCUS (1) only if it is still focusable after the callback, so a callback can
        // keep a node out of focus by clearing focusable.
        boolean z2 = this.keyboardFocusedId == i;
        if (z2) {
            accessibilityNodeInfoCompat.addAction(2);
        } else if (obtain.isFocusable()) {
            accessibilityNodeInfoCompat.addAction(1);
        }
        obtain.setFocused(z2);
        int[] iArr2 = this.locationOnScreen;
        view2.getLocationOnScreen(iArr2);
        Rect rect4 = this.boundsInScreen;
        obtain.getBoundsInScreen(rect4);
        if (rect4.equals(rect2)) {
            // Screen bounds not set: build them from the parent bounds up the virtual hierarchy.
            accessibilityNodeInfoCompat.getBoundsInParent(rect4);
            // Each virtual ancestor is populated into one reused node whose parent id is reset to
            // -1 before every callback, so the walk stops at the first ancestor that names no
            // virtual parent; each ancestor's parent bounds are added as an offset.
            if (accessibilityNodeInfoCompat.mParentVirtualDescendantId != -1) {
                AccessibilityNodeInfo obtain2 = AccessibilityNodeInfo.obtain();
                AccessibilityNodeInfoCompat accessibilityNodeInfoCompat2 = new AccessibilityNodeInfoCompat(obtain2);
                for (int i2 = accessibilityNodeInfoCompat.mParentVirtualDescendantId; i2 != -1; i2 = accessibilityNodeInfoCompat2.mParentVirtualDescendantId) {
                    accessibilityNodeInfoCompat2.mParentVirtualDescendantId = -1;
                    AccessibilityNodeInfo accessibilityNodeInfo = accessibilityNodeInfoCompat2.info;
                    accessibilityNodeInfo.setParent(view2, -1);
                    accessibilityNodeInfo.setBoundsInParent(rect2);
                    onPopulateNodeForVirtualView(i2, accessibilityNodeInfoCompat2);
                    accessibilityNodeInfoCompat2.getBoundsInParent(rect3);
                    rect4.offset(rect3.left, rect3.top);
                }
            }
            // Example: parent bounds (10,20,60,70) in a host at screen (100,200) that is scrolled
            // down by 50 give screen bounds (110,170,160,220).
            rect4.offset(iArr2[0] - view2.getScrollX(), iArr2[1] - view2.getScrollY());
        }
        // Screen bounds are clipped to the host's visible part in screen coordinates; when the
        // host shows nothing or the node lies outside that part, the node keeps its earlier screen
        // bounds and is not marked visible.
        if (view2.getLocalVisibleRect(this.visibleBounds)) {
            this.visibleBounds.offset(iArr2[0] - view2.getScrollX(), iArr2[1] - view2.getScrollY());
            if (rect4.intersect(this.visibleBounds)) {
                AccessibilityNodeInfo accessibilityNodeInfo2 = accessibilityNodeInfoCompat.info;
                accessibilityNodeInfo2.setBoundsInScreen(rect4);
                if (!rect4.isEmpty() && view2.getWindowVisibility() == 0) {
                    // Any transparent or hidden ancestor hides the node.
                    ViewParent parent = view2.getParent();
                    while (parent instanceof View) {
                        View view = (View) parent;
                        if (view.getAlpha() <= 0.0f || view.getVisibility() != 0) {
                            return accessibilityNodeInfoCompat;
                        }
                        parent = view.getParent();
                    }
                    // A walk that ends at a non-View parent means the host is attached to a window
                    // root, so a detached host is never marked visible.
                    if (parent != null) {
                        obtain.setVisibleToUser(true);
                    }
                }
            }
        }
        return accessibilityNodeInfoCompat;
    }

    /**
     * Only the id that holds keyboard focus can be cleared. Id 1 also drops the chip's closeIconFocused flag
     * and redraws its state. Event type 8 is TYPE_VIEW_FOCUSED.
     */
    public final boolean clearKeyboardFocus(int i) {
        if (this.keyboardFocusedId != i) {
            return false;
        }
        this.keyboardFocusedId = Integer.MIN_VALUE;
        ChipTouchHelper chipAccessibilityHelper2 = (ChipTouchHelper) this;
        if (i == 1) {
            Chip chip = chipAccessibilityHelper2.chip;
            chip.closeIconFocused = false;
            chip.refreshDrawableState();
        }
        // The focus event goes out for the id that has just lost keyboard focus.
        sendEventForVirtualView(i, 8);
        return true;
    }

    /**
     * Moves keyboard focus from the current id in one of the View FOCUS_ directions and returns
     * the result of requestKeyboardFocus. A fresh node is built for every visible id first, so the
     * populate callback runs once per id on each move.
     */
    public final boolean moveFocusInDirection(int i, Rect rect) {
        AccessibilityNodeInfoCompat accessibilityNodeInfoCompat;
        AccessibilityNodeInfoCompat accessibilityNodeInfoCompat2;
        ArrayList arrayList = new ArrayList();
        getVisibleVirtualViewIds(arrayList);
        NodeSparseArray nodeSparseArray = new NodeSparseArray();
        for (int i2 = 0; i2 < arrayList.size(); i2++) {
            AccessibilityNodeInfoCompat nodeInfo = createNodeInfo(((Integer) arrayList.get(i2)).intValue());
            nodeSparseArray.put((Integer) arrayList.get(i2), nodeInfo);
        }
        // The current node is looked up by keyboardFocusedId; with no focus the search has no
        // starting node.
        int i3 = this.keyboardFocusedId;
        if (i3 == Integer.MIN_VALUE) {
            accessibilityNodeInfoCompat = null;
        } else {
            accessibilityNodeInfoCompat = (AccessibilityNodeInfoCompat) nodeSparseArray.get(i3);
        }
        ColorMode colorMode = layoutHelper;
        AppHelper appHelper = sortHelper;
        View view = this.hostView;
        // 1 and 2 are FOCUS_BACKWARD and FOCUS_FORWARD. Nodes are sorted by RectComparator, which
        // is told whether the host is right-to-left (layout direction 1), and the neighbour in
        // that order becomes the target.
        if (i == 1 || i == 2) {
            WeakHashMap weakHashMap = ViewHelper.sViewPropertyCache;
            appHelper.getClass();
            int size = nodeSparseArray.size;
            ArrayList arrayList2 = new ArrayList(size);
            for (int i4 = 0; i4 < size; i4++) {
                arrayList2.add((AccessibilityNodeInfoCompat) nodeSparseArray.values[i4]);
            }
            Collections.sort(arrayList2, new RectComparator(view.getLayoutDirection() == 1, colorMode));
            if (i == 1) {
                int size2 = arrayList2.size();
                // Backward with no current node picks the last entry. Example: in sorted [A,B,C],
                // current B gives A, and current A gives index -1, which means no target.
                int indexOf = (accessibilityNodeInfoCompat == null ? size2 : arrayList2.indexOf(accessibilityNodeInfoCompat)) - 1;
                accessibilityNodeInfoCompat2 = indexOf >= 0 ? (AccessibilityNodeInfoCompat) arrayList2.get(indexOf) : null;
            } else if (i == 2) {
                int size3 = arrayList2.size();
                // Forward with no current node picks index 0; from C in [A,B,C] the index 3 equals
                // the size and yields no target.
                int lastIndexOf = accessibilityNodeInfoCompat == null ? -1 : arrayList2.lastIndexOf(accessibilityNodeInfoCompat);
                int i5 = lastIndexOf + 1;
                accessibilityNodeInfoCompat2 = i5 < size3 ? (AccessibilityNodeInfoCompat) arrayList2.get(i5) : null;
            } else {
                throw new IllegalArgumentException("direction must be one of {FOCUS_FORWARD, FOCUS_BACKWARD}.");
            }
        } else {
            // 17, 33, 66 and 130 are FOCUS_LEFT, FOCUS_UP, FOCUS_RIGHT and FOCUS_DOWN; any other
            // value throws IllegalArgumentException.
            if (!(i == 17 || i == 33 || i == 66 || i == 130)) {
                throw new IllegalArgumentException("direction must be one of {FOCUS_FORWARD, FOCUS_BACKWARD, FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
            }
            Rect rect2 = new Rect();
            int i6 = this.keyboardFocusedId;
            // The search source is the focused node's parent bounds, else the caller's rect, else
            // a zero-thickness edge of the host on the side the move comes from. For FOCUS_LEFT
            // that edge is the right one, (width,0,width,height), so nodes inside the host lie to
            // its left.
            if (i6 != Integer.MIN_VALUE) {
                getNodeInfo(i6).getBoundsInParent(rect2);
            } else if (rect != null) {
                rect2.set(rect);
            } else {
                int width = view.getWidth();
                int height = view.getHeight();
                if (i != 17) {
                    if (i == 33) {
                        rect2.set(0, height, width, height);
                    } else if (i == 66) {
                        rect2.set(-1, 0, -1, height);
                    } else if (i == 130) {
                        rect2.set(0, -1, width, -1);
                    } else {
                        throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                    }
                } else {
                    rect2.set(width, 0, width, height);
                }
            }
            // Start the best candidate just outside the source, on the opposite side of the direction.
            Rect rect3 = new Rect(rect2);
            // Example: source (100,0,150,50) moving left starts the best guess at (151,0,201,50);
            // while that guess fails FocusStrategy.isCandidate, the first real candidate replaces
            // it outright in the else branch below.
            if (i == 17) {
                rect3.offset(rect2.width() + 1, 0);
            } else if (i == 33) {
                rect3.offset(0, rect2.height() + 1);
            } else if (i == 66) {
                rect3.offset(-(rect2.width() + 1), 0);
            } else if (i == 130) {
                rect3.offset(0, -(rect2.height() + 1));
            } else {
                throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
            }
            appHelper.getClass();
            int size4 = nodeSparseArray.size;
            Rect rect4 = new Rect();
            AccessibilityNodeInfoCompat accessibilityNodeInfoCompat3 = null;
            // rect3 and accessibilityNodeInfoCompat3 hold the best candidate found so far, and the
            // current node is skipped.
            for (int i7 = 0; i7 < size4; i7++) {
                AccessibilityNodeInfoCompat accessibilityNodeInfoCompat4 = (AccessibilityNodeInfoCompat) nodeSparseArray.values[i7];
                if (accessibilityNodeInfoCompat4 != accessibilityNodeInfoCompat) {
                    colorMode.getClass();
                    accessibilityNodeInfoCompat4.getBoundsInParent(rect4);
                    if (FocusStrategy.isCandidate(i, rect2, rect4)) {
                        if (FocusStrategy.isCandidate(i, rect2, rect3)) {
                            // A candidate wins outright when FocusStrategy.beamBeats favours it
                            // over the current best.
                            if (FocusStrategy.beamBeats(i, rect2, rect4, rect3)) {
                                rect3.set(rect4);
                                accessibilityNodeInfoCompat3 = accessibilityNodeInfoCompat4;
                            } else if (!FocusStrategy.beamBeats(i, rect2, rect3, rect4)) {
                                int yo = FocusStrategy.majorAxisDistance(i, rect2, rect4);
                                int ko = FocusStrategy.minorAxisDistance(i, rect2, rect4);
                                int yo2 = FocusStrategy.majorAxisDistance(i, rect2, rect3);
                                int ko2 = FocusStrategy.minorAxisDistance(i, rect2, rect3);
                                // When neither beats the other, the lower 13*major*major +
                                // minor*minor wins. Example: major 10 and minor 3 score 1309,
                                // which loses to major 5 and minor 30 at 1225.
                                if ((yo * 13 * yo) + (ko * ko) < (yo2 * 13 * yo2) + (ko2 * ko2)) {
                                    rect3.set(rect4);
                                    accessibilityNodeInfoCompat3 = accessibilityNodeInfoCompat4;
                                }
                            }
                        } else {
                            rect3.set(rect4);
                            accessibilityNodeInfoCompat3 = accessibilityNodeInfoCompat4;
                        }
                    }
                }
            }
            accessibilityNodeInfoCompat2 = accessibilityNodeInfoCompat3;
        }
        // The chosen node is mapped back to its id by an identity search in nodeSparseArray. With
        // no target, focusId stays Integer.MIN_VALUE, so requestKeyboardFocus drops any current
        // keyboard focus and returns false.
        int focusId = Integer.MIN_VALUE;
        if (accessibilityNodeInfoCompat2 != null) {
            int size5 = nodeSparseArray.size;
            int index = 0;
            while (index < size5 && nodeSparseArray.values[index] != accessibilityNodeInfoCompat2) {
                index++;
            }
            if (index >= size5) {
                index = -1;
            }
            focusId = nodeSparseArray.keys[index];
        }
        return requestKeyboardFocus(focusId);
    }

    /**
     * Sends event type i2 for virtual id i through the host's parent. Nothing is sent for
     * Integer.MIN_VALUE, when accessibility is off, or when the host has no parent; id -1 lets the
     * host fill the event itself.
     */
    public final void sendEventForVirtualView(int i, int i2) {
        ViewParent parent;
        if (i != Integer.MIN_VALUE && this.accessibilityManager.isEnabled() && (parent = this.hostView.getParent()) != null) {
            View view = this.hostView;
            AccessibilityEvent obtain = AccessibilityEvent.obtain(i2);
            if (i != -1) {
                // A virtual id's event copies text, description, flags and class from a freshly
                // built node, so one populate callback feeds both nodes and events; an event left
                // with neither text nor description throws.
                AccessibilityNodeInfoCompat nodeInfo = getNodeInfo(i);
                obtain.getText().add(nodeInfo.getText());
                AccessibilityNodeInfo accessibilityNodeInfo = nodeInfo.info;
                obtain.setContentDescription(accessibilityNodeInfo.getContentDescription());
                obtain.setScrollable(accessibilityNodeInfo.isScrollable());
                obtain.setPassword(accessibilityNodeInfo.isPassword());
                obtain.setEnabled(accessibilityNodeInfo.isEnabled());
                obtain.setChecked(accessibilityNodeInfo.isChecked());
                if (obtain.getText().isEmpty() && obtain.getContentDescription() == null) {
                    throw new RuntimeException("Callbacks must add text or a content description in populateEventForVirtualViewId()");
                }
                obtain.setClassName(accessibilityNodeInfo.getClassName());
                obtain.setSource(view, i);
                obtain.setPackageName(view.getContext().getPackageName());
            } else {
                view.onInitializeAccessibilityEvent(obtain);
            }
            parent.requestSendAccessibilityEvent(view, obtain);
        }
    }

    /**
     * Takes keyboard focus for id i, first taking Android focus for the host if it lacks it. It
     * returns false with keyboardFocusedId unchanged when the host cannot be focused or i already
     * has focus; otherwise the old id is cleared first, so at most one id holds focus.
     * Integer.MIN_VALUE only clears and returns false.
     */
    public final boolean requestKeyboardFocus(int i) {
        View view = this.hostView;
        if ((view.isFocused() || view.requestFocus()) && this.keyboardFocusedId != i) {
            if (this.keyboardFocusedId != Integer.MIN_VALUE) {
                clearKeyboardFocus(this.keyboardFocusedId);
            }
            if (i == Integer.MIN_VALUE) {
                return false;
            }
            this.keyboardFocusedId = i;
            ChipTouchHelper chipAccessibilityHelper2 = (ChipTouchHelper) this;
            // Id 1 sets the chip's closeIconFocused flag, the reverse of what clearKeyboardFocus
            // does.
            if (i == 1) {
                Chip chip = chipAccessibilityHelper2.chip;
                chip.closeIconFocused = true;
                chip.refreshDrawableState();
            }
            sendEventForVirtualView(i, 8);
            return true;
        }
        return false;
    }

    @Override
    public final TypedHolder getAccessibilityNodeProvider(View view) {
        // The provider is created on the first request and reused for later ones.
        if (this.nodeProvider == null) {
            this.nodeProvider = new ChipAccessibilityHelper(this);
        }
        return this.nodeProvider;
    }

    /**
     * Id -1 gives the host's own node, filled by the host view, with each visible virtual id added
     * as a child; any other id goes to createNodeInfo.
     */
    public final AccessibilityNodeInfoCompat getNodeInfo(int i) {
        if (i != -1) {
            return createNodeInfo(i);
        }
        View view = this.hostView;
        AccessibilityNodeInfo obtain = AccessibilityNodeInfo.obtain(view);
        AccessibilityNodeInfoCompat accessibilityNodeInfoCompat = new AccessibilityNodeInfoCompat(obtain);
        WeakHashMap weakHashMap = ViewHelper.sViewPropertyCache;
        view.onInitializeAccessibilityNodeInfo(obtain);
        ArrayList arrayList = new ArrayList();
        getVisibleVirtualViewIds(arrayList);
        // A host that already reports real children is rejected with a RuntimeException when any
        // virtual ids exist too.
        if (obtain.getChildCount() > 0 && arrayList.size() > 0) {
            throw new RuntimeException("Views cannot have both real and virtual children");
        }
        int size = arrayList.size();
        for (int i2 = 0; i2 < size; i2++) {
            accessibilityNodeInfoCompat.info.addChild(view, ((Integer) arrayList.get(i2)).intValue());
        }
        return accessibilityNodeInfoCompat;
    }

    @Override
    public final void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        super.onInitializeAccessibilityEvent(view, accessibilityEvent);
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat accessibilityNodeInfoCompat) {
        View.AccessibilityDelegate accessibilityDelegate;
        // The original delegate fills the standard node first, and the chip's checkable, clickable
        // and class name then override those fields.
        accessibilityDelegate = this.mOriginalDelegate;
        AccessibilityNodeInfo accessibilityNodeInfo = accessibilityNodeInfoCompat.info;
        accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
        Chip chip = ((ChipTouchHelper) this).chip;
        accessibilityNodeInfo.setCheckable(chip.isCheckable());
        accessibilityNodeInfo.setClickable(chip.isClickable());
        accessibilityNodeInfo.setClassName(chip.getAccessibilityClassName());
        CharSequence text = chip.getText();
        // From API 23 the chip text goes through setText. Older versions get it as the content
        // description.
        if (Build.VERSION.SDK_INT >= 23) {
            accessibilityNodeInfoCompat.setText(text);
        } else {
            accessibilityNodeInfo.setContentDescription(text);
        }
    }

    /**
     * Subclasses append the ids to expose; the list is rebuilt on every call that needs it.
     */
    public abstract void getVisibleVirtualViewIds(ArrayList arrayList);

    /**
     * Fills the node for id i. It must set text or a content description and bounds in parent, and
     * must not add either accessibility focus action, or createNodeInfo throws.
     */
    public abstract void onPopulateNodeForVirtualView(int i, AccessibilityNodeInfoCompat accessibilityNodeInfoCompat);
}
