package app.core;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;

/**
 * The named states of a widget (such as hover, pressed or selected) that are on.
 */
public class SelectionController implements AnimationState {
    /** The names of the states that are on. */
    public final HashSet<Object> states = new HashSet<>();

    public void attach(DrawContext arg0) {
    }

    public boolean isSelectable(InternedName name) {
        return hasState(name);
    }

    /** Whether the named state is on, as a renderer asks when it picks a layer to draw. */
    public boolean accepts(InternedName name) {
        return hasState(name);
    }

    public void setEnabled(InternedName name, boolean enabled) {
        setState(name, enabled);
    }

    /** Moving right from this node's widget reaches the widget given. */
    public void setRight(Widget arg0) {
        startEdge(arg0, 2);
    }

    /** Moving down from this node's widget reaches the widget given. */
    public void setDown(Widget arg0) {
        startEdge(arg0, 4);
    }


    /**
     * Links this node's widget to target for the focus move of the type given (1 left, 2 right,
     * 3 up, 4 down), with the weak way back, and adds the link to the graph.
     */
    public void startEdge(Widget target, int type) {
        BidirectionalLink link = new BidirectionalLink((Widget) store, target, type);
        link.writeTo(source);
        current = link;
    }

    /** Moving down from this node's widget reaches the widget given (the page under a tab on top). */
    public void startTopEdge(Widget arg0) {
        startEdge(arg0, 4);
    }

    /** Runs the action when the focus moves along the link being built. */
    public void runOnEdge(Runnable action) {
        ((GraphLink) current).post(action);
    }

    /**
     * Makes the way back along the link just built the one the move back takes (as finishEdge
     * does), so the weak ways back of other links to the same widget are dropped beside it.
     */
    public void makeDefault() {
        finishEdge();
    }

    /** Moving right from this node's widget reaches the widget given. */
    public void startBackEdge(Widget arg0) {
        startEdge(arg0, 2);
    }

    /** Moving down from this node's widget reaches the widget given. */
    public void startRightEdge(Object arg0) {
        startEdge((Widget) arg0, 4);
    }

    /** Moving up from this node's widget reaches the widget given. */
    public void startLinkEdge(Widget arg0) {
        startEdge(arg0, 3);
    }

    /**
     * Makes the way back along the link being built a full link of its own, and turns to it, so
     * runOnEdge then gives actions to the move back.
     */
    public void finishEdge() {
        if (!(current instanceof BidirectionalLink)) {
            return;
        }
        BidirectionalLink back = (BidirectionalLink) ((BidirectionalLink) current).reversed();
        // The edge's hash holds its weak flag, so it leaves the graph's set while that changes.
        boolean held = source != null && source.edges.remove(back.forward);
        back.disable();
        if (held) {
            source.edges.add(back.forward);
        }
        current = back;
    }

    /**
     * Moving down from the foot of this node's widgets reaches the widget given: from the first
     * widget of a grid's last row, or from the node's own widget.
     */
    public void startLoopEdge(Widget target) {
        Object holder = store instanceof DataHolder ? ((DataHolder) store).value
                : store instanceof EditorHolder ? ((EditorHolder) store).value : null;
        Widget from;
        if (holder instanceof Widget[][] && ((Widget[][]) holder).length > 0) {
            Widget[][] grid = (Widget[][]) holder;
            from = grid[grid.length - 1][0];
        } else {
            from = (Widget) store;
        }
        BidirectionalLink link = new BidirectionalLink(from, target, 4);
        link.writeTo(source);
        current = link;
    }

    /**
     * The link being built from this node's widget (a GraphLink, or a holder of links): set by the
     * start...Edge calls or by the caller, given its actions by runOnEdge, turned round by
     * finishEdge.
     */
    public Object current;

    public Object store;

    /** The focus graph the node belongs to, as source. */
    public TaskGraph graph;

    public static void focus(Button3 arg0) {
    }

    public TaskGraph source;

    public SelectionController() {
    }

    /** A selection over a focus graph: store holds the graph's widgets (a DataHolder or editor holder). */
    public SelectionController(TaskGraph arg0, Object arg1) {
        this.source = arg0;
        this.graph = arg0;
        this.store = arg1;
    }

    public SelectionController(Object arg0) {
    }

    public void touch(InternedName arg0) {
    }

    /** Moving left from this node's widget reaches the widget given. */
    public void startLeftEdge(Widget arg0) {
        startEdge(arg0, 1);
    }

    /**
     * Adds widget to the end of this chain and links it up to the widget before it, the way
     * TaskGraph.buildChain links a chain's widgets.
     */
    public SelectionController then(Widget widget) {
        LinkedList<Widget> chain = (LinkedList<Widget>) (this.store instanceof EditorHolder
                ? ((EditorHolder) this.store).value : ((DataHolder) this.store).value);
        if (!chain.isEmpty()) {
            SelectionController node = this.source.nodeOf(widget);
            node.startLinkEdge(chain.getLast());
            node.finishEdge();
        }
        chain.add(widget);
        return this;
    }

    /**
     * Adds widget to the widgets this node collects (its DataHolder holds them as an array), to be
     * linked into a chain by dispatchAll once all are there.
     */
    public void appendEdge(Widget widget) {
        DataHolder holder = (DataHolder) this.store;
        Widget[] widgets = (Widget[]) holder.value;
        Widget[] grown = java.util.Arrays.copyOf(widgets, widgets.length + 1);
        grown[widgets.length] = widget;
        holder.value = grown;
    }

    /**
     * Links the collected widgets into a chain the way TaskGraph.buildChain does: each is reached
     * by moving up from the one after it, and back down.
     */
    public void dispatchAll() {
        Widget[] chain = (Widget[]) ((DataHolder) this.store).value;
        for (int i = 1; i < chain.length; i++) {
            SelectionController node = this.source.nodeOf(chain[i]);
            node.startLinkEdge(chain[i - 1]);
            node.finishEdge();
        }
    }

    /** Moving up from this node's widget reaches widget. */
    public SelectionController up(Widget widget) {
        startLinkEdge(widget);
        finishEdge();
        return this;
    }

    /** Links this node's widget to widget, as startLinkEdge does. */
    public void linkTo(Widget widget) {
        startLinkEdge(widget);
    }

    public MemoizedCache entry;

    public void setState(Object name, boolean enabled) {
        if (enabled) {
            states.add(name);
        } else {
            states.remove(name);
        }
    }

    public boolean hasState(InternedName name) {
        return states.contains(name);
    }

    public int priority(InternedName arg0) {
        return 0;
    }

    public int selectedIndex;

    public int index;

    public int model;

    /** The ROM file at path, as open gives it. */
    public BufferSlice findEntry(String arg0) {
        return this.open(arg0);
    }

    public HashMap pathIndex;

    public HashMap idIndex;

    public Object rom;

    /** The ROM's root directory, once the file name table is read. */
    public DirectoryNode root;

    /**
     * Builds a ROM directory from the file name table's entries (by directory index): names it,
     * files its files by path (under path + "/") and by id, and builds its subdirectories, whose
     * ids hold their index in the low 12 bits.
     */
    public DirectoryNode buildTree(HashMap arg0, int arg1, String arg2, String arg3) {
        DirectoryEntry entry = (DirectoryEntry) arg0.get(arg1);
        DirectoryNode node = entry == null ? new DirectoryNode() : entry.node;
        node.name = arg3;
        node.id = 0xF000 | arg1;
        for (BufferSlice file : node.files) {
            this.pathIndex.put(arg2 + "/" + file.name, file);
            this.idIndex.put((int) file.flags, file);
        }
        for (int i = 0; i < node.children.size(); i++) {
            DirectoryNode child = node.children.get(i);
            node.children.set(i, this.buildTree(arg0, child.id & 0xFFF, arg2 + "/" + child.name, child.name));
        }
        return node;
    }

    /** Files a directory built outside the table (the overlays) under parent + its name. */
    public void indexDirectory(DirectoryNode dir, String parent) {
        for (BufferSlice file : dir.files) {
            this.pathIndex.put(parent + dir.name + "/" + file.name, file);
            this.idIndex.put((int) file.flags, file);
        }
    }

    public void setRoot(DirectoryNode root) {
        this.root = root;
    }

    /** The ROM file at path ("/a/0/8/3"); null when the ROM has none. */
    public BufferSlice open(String arg0) {
        return this.pathIndex == null ? null : (BufferSlice) this.pathIndex.get(arg0.startsWith("/") ? arg0 : "/" + arg0);
    }

    public ViewState getState(InternedName arg0) {
        return null;
    }

}
