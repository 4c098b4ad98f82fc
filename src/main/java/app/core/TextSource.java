/*
 * A multi-purpose holder whose three untyped fields, store, source and current, take different
 * types depending on the constructor; each method casts them to the types it expects. Its uses
 * are: per-painter view state with timestamps and a parent fallback; four material bit tables
 * guarded by a lock object; a list-selection model with named keyboard actions; an offset table
 * read from a curve's buffer; a directory tree indexed by full path; gradient stops; and a chain
 * of graph edges between widgets. A method meant for another use fails with ClassCastException, so
 * each instance may only use the methods that match its constructor.
 */
package app.core;


import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import java.util.Arrays;
import java.util.Collections;
public final class TextSource implements BitmapSource, AnimationState {
    public Object store;
    public Object source;
    public Object current;

    public TextSource() {
    }

    public TextSource(TextSource group) {
        this(group, 16);
    }

    /**
     * Per-painter state table starting with size slots; source is the parent that accepts,
     * isSelectable and priority consult when this table has no entry for a painter.
     */
    public TextSource(TextSource group, int size) {
        this.source = group;
        this.store = new ViewState[size];
    }

    /**
     * List-selection use: store is the cursor that applySelection drives, and source is a new
     * DialogBuilder registered with 21 named selection actions, each with its id.
     */
    public TextSource(IterCursor iterCursor) {
        this.store = iterCursor;
        DialogBuilder dialogBuilder = new DialogBuilder(8);
        this.source = dialogBuilder;
        DuelUtils.addActionItem(this, 0, dialogBuilder, 5, "selectNextRow");
        DuelUtils.addActionItem(this, 11, dialogBuilder, 5, "selectPreviousRow");
        DuelUtils.addActionItem(this, 13, dialogBuilder, 5, "selectNextPage");
        DuelUtils.addActionItem(this, 14, dialogBuilder, 5, "selectPreviousPage");
        DuelUtils.addActionItem(this, 15, dialogBuilder, 5, "selectFirstRow");
        DuelUtils.addActionItem(this, 16, dialogBuilder, 5, "selectLastRow");
        DuelUtils.addActionItem(this, 17, dialogBuilder, 5, "extendSelectionToNextRow");
        DuelUtils.addActionItem(this, 18, dialogBuilder, 5, "extendSelectionToPreviousRow");
        DuelUtils.addActionItem(this, 19, dialogBuilder, 5, "extendSelectionToNextPage");
        DuelUtils.addActionItem(this, 20, dialogBuilder, 5, "extendSelectionToPreviousPage");
        DuelUtils.addActionItem(this, 1, dialogBuilder, 5, "extendSelectionToFirstRow");
        DuelUtils.addActionItem(this, 2, dialogBuilder, 5, "extendSelectionToLastRow");
        DuelUtils.addActionItem(this, 3, dialogBuilder, 5, "moveLeadToNextRow");
        DuelUtils.addActionItem(this, 4, dialogBuilder, 5, "moveLeadToPreviousRow");
        DuelUtils.addActionItem(this, 5, dialogBuilder, 5, "moveLeadToNextPage");
        DuelUtils.addActionItem(this, 6, dialogBuilder, 5, "moveLeadToPreviousPage");
        DuelUtils.addActionItem(this, 7, dialogBuilder, 5, "moveLeadToFirstRow");
        DuelUtils.addActionItem(this, 8, dialogBuilder, 5, "moveLeadToLastRow");
        DuelUtils.addActionItem(this, 9, dialogBuilder, 5, "toggleSelectionOnLeadRow");
        DuelUtils.addActionItem(this, 10, dialogBuilder, 5, "selectAll");
        DuelUtils.addActionItem(this, 12, dialogBuilder, 5, "selectNone");
    }

    public TextSource(BaseCurve curve) {
        this.source = curve;
        ByteBuffer buffer = curve.asByteBuffer();
        // entry count at offset 56, entry offsets from 60; sizes are the gaps between offsets
        ((Buffer) buffer).position(56);
        // A count outside 1 to 9999 is treated as absent and leaves both tables empty, which
        // parseHeader then reads as no header.
        int count = buffer.getInt();
        if (count > 0 && count < 10000) {
            this.store = new int[count];
            this.current = new int[count];
            ((Buffer) buffer).position(60);
            for (int i = 0; i < count; i++) {
                ((int[]) this.store)[i] = buffer.getInt();
            }
            int index = 0;
            while (index < count - 1) {
                ((int[]) this.current)[index] = ((int[]) this.store)[index + 1] - ((int[]) this.store)[index];
                index++;
            }
            ((int[]) this.current)[index] = curve.elementSize - ((int[]) this.store)[index];
            return;
        }
        this.store = new int[0];
        this.current = new int[0];
    }

    /**
     * Text use: source is the string, store an unmodifiable view of the list, and current the
     * offsets table that mapIndex reads.
     */
    public TextSource(String str, ArrayList list, int[] offsets) {
        this.source = str;
        this.store = Collections.unmodifiableList(list);
        this.current = offsets;
    }

    /**
     * Graph use: source is the layout group, and store is the object edges start from, cast to
     * Widget or EditorHolder by each method.
     */
    public TextSource(BaseChildGroup layoutGroup, Object obj) {
        this.source = layoutGroup;
        this.store = obj;
    }

    public TextSource(int type) {
        // 7 gives a state table with no parent and 8 the selection use over a BitRangeSelection.
        // Any other value gives four BitSets and four ShortIntMaps indexed by material id, with
        // current as the lock object for all of them.
        if (type != 7) {
            if (type != 8) {
                this.source = new BitSet[4];
                this.store = new ShortIntMap[4];
                this.current = new Object();
                for (int i = 0; i < 4; i++) {
                    ((BitSet[]) this.source)[i] = new BitSet();
                    ((ShortIntMap[]) this.store)[i] = new ShortIntMap();
                }
                return;
            }
            BitRangeSelection bitRangeSelection = new BitRangeSelection();
            this.store = bitRangeSelection;
            DialogBuilder dialogBuilder = new DialogBuilder(8);
            this.source = dialogBuilder;
            DuelUtils.addActionItem(this, 0, dialogBuilder, 5, "selectNextRow");
            DuelUtils.addActionItem(this, 11, dialogBuilder, 5, "selectPreviousRow");
            DuelUtils.addActionItem(this, 13, dialogBuilder, 5, "selectNextPage");
            DuelUtils.addActionItem(this, 14, dialogBuilder, 5, "selectPreviousPage");
            DuelUtils.addActionItem(this, 15, dialogBuilder, 5, "selectFirstRow");
            DuelUtils.addActionItem(this, 16, dialogBuilder, 5, "selectLastRow");
            DuelUtils.addActionItem(this, 17, dialogBuilder, 5, "extendSelectionToNextRow");
            DuelUtils.addActionItem(this, 18, dialogBuilder, 5, "extendSelectionToPreviousRow");
            DuelUtils.addActionItem(this, 19, dialogBuilder, 5, "extendSelectionToNextPage");
            DuelUtils.addActionItem(this, 20, dialogBuilder, 5, "extendSelectionToPreviousPage");
            DuelUtils.addActionItem(this, 1, dialogBuilder, 5, "extendSelectionToFirstRow");
            DuelUtils.addActionItem(this, 2, dialogBuilder, 5, "extendSelectionToLastRow");
            DuelUtils.addActionItem(this, 3, dialogBuilder, 5, "moveLeadToNextRow");
            DuelUtils.addActionItem(this, 4, dialogBuilder, 5, "moveLeadToPreviousRow");
            DuelUtils.addActionItem(this, 5, dialogBuilder, 5, "moveLeadToNextPage");
            DuelUtils.addActionItem(this, 6, dialogBuilder, 5, "moveLeadToPreviousPage");
            DuelUtils.addActionItem(this, 7, dialogBuilder, 5, "moveLeadToFirstRow");
            DuelUtils.addActionItem(this, 8, dialogBuilder, 5, "moveLeadToLastRow");
            DuelUtils.addActionItem(this, 9, dialogBuilder, 5, "toggleSelectionOnLeadRow");
            DuelUtils.addActionItem(this, 10, dialogBuilder, 5, "selectAll");
            DuelUtils.addActionItem(this, 12, dialogBuilder, 5, "selectNone");
            return;
        }
        this.source = null;
        this.store = new ViewState[16];
    }

    /**
     * Stops must be strictly increasing and the first must be at least 0. A first stop above 0 is
     * preceded by an automatic stop at 0 with the same color; e.g. adding 0.3 to an empty list
     * stores 0.0 and 0.3, and adding 0.3 again then throws.
     */
    public final void addStop(float position, ColorValue color) {
        int size = ((ArrayList) this.current).size();
        if (size == 0) {
            if (position >= 0.0f) {
                if (position > 0.0f) {
                    ((ArrayList) this.current).add(new ScaledValue(0.0f, color));
                }
            } else {
                throw new IllegalArgumentException("first stop must be >= 0.0f");
            }
        }
        if (size > 0) {
            ArrayList arrayList = (ArrayList) this.current;
            if (!(position > ((ScaledValue) arrayList.get(size - 1)).scale)) {
                throw new IllegalArgumentException("pos must be monotone increasing");
            }
        }
        ((ArrayList) this.current).add(new ScaledValue(position, color));
    }

    @Override
    public final boolean accepts(InternedName painter) {
        // The painter's own state wins; with none, the parent chain decides, and with no parent
        // the answer is false.
        ViewState state = getState(painter);
        if (state != null) {
            return state.visible;
        }
        Object obj = this.source;
        if (((TextSource) obj) != null) {
            return ((TextSource) obj).accepts(painter);
        }
        return false;
    }

    /**
     * Appends widget to the holder's list. If a widget was already there, the new widget's node
     * opens a link edge to the previous widget and closes it with finishEdge, so the first widget
     * gets no edge and null is ignored.
     */
    public final void appendEdge(Widget widget) {
        if (widget == null) {
            return;
        }
        EditorHolder editorHolder = (EditorHolder) this.store;
        Widget previous = ((LinkedList) editorHolder.value).isEmpty() ? null : (Widget) ((LinkedList) editorHolder.value).getLast();
        ((EditorHolder) this.store).append2(widget);
        if (previous != null) {
            TextSource node = ((BaseChildGroup) this.source).nodeOf(widget);
            node.startLinkEdge(previous);
            node.finishEdge();
        }
    }

    /**
     * Selects index on the row model when one exists, then updates the cursor by type. 0 inserts
     * the single-row range; 1 sets the range from the anchor (cursor clamped to at least 0) to
     * index; 3 only stores index in expectedModCount; any other value sets the single-row range.
     */
    public final void applySelection(int index, int type) {
        RowSelection selectionState = (RowSelection) this.current;
        if (selectionState != null) {
            selectionState.select(index);
        }
        switch (type) {
            case 0:
                ((IterCursor) this.store).onRangeInserted(index, index);
                break;
            case 1:
                int anchor = Math.max(0, ((IterCursor) this.store).cursor);
                ((IterCursor) this.store).onRangeSet(anchor, index);
                break;
            case 3:
                ((IterCursor) this.store).expectedModCount = index;
                break;
            default:
                ((IterCursor) this.store).onRangeSet(index, index);
                break;
        }
    }

    public final int countBits(short idx) {
        int bitCount;
        // Counts the set bits of material 0's value for idx, under the same lock that setBit uses.
        synchronized (this.current) {
            bitCount = Integer.bitCount(((ShortIntMap[]) this.store)[0].getValue(idx));
        }
        return bitCount;
    }

    /**
     * Replaces the current edge with its reverse and calls disable on that reverse, which becomes
     * the new current edge; throws when no edge has been started.
     */
    public final void finishEdge() {
        GraphLink edge = (GraphLink) this.current;
        if (edge == null) {
            throw new IllegalStateException("No current edge");
        }
        GraphLink reversed = edge.reversed();
        reversed.disable();
        this.current = reversed;
    }

    public final void moveSelection(int delta, int type) {
        int count = getCount();
        if (count > 0) {
            // The base is expectedModCount, which type 3 in applySelection writes, with negatives
            // read as 0. The target is clamped to 0..count-1; e.g. count 10, base 8, delta 5 gives
            // 9.
            int value = Math.max(0, ((IterCursor) this.store).expectedModCount) + delta;
            applySelection(Math.max(0, Math.min(count - 1, value)), type);
        }
    }

    /**
     * Returns the painter's state, creating it stamped with the current clock when absent. An id
     * past the end grows the array to exactly id + 1 slots; e.g. a 16-slot table and id 20 give 21
     * slots.
     */
    public final ViewState ensureState(InternedName painter) {
        int index = painter.id;
        Object obj = this.store;
        if (index < ((ViewState[]) obj).length && ((ViewState[]) obj)[index] != null) {
            return ((ViewState[]) obj)[index];
        }
        int length = ((ViewState[]) this.store).length;
        if (index >= length) {
            ViewState[] stateArr = (ViewState[]) this.store;
            ViewState[] stateArr2 = new ViewState[index + 1];
            System.arraycopy(stateArr, 0, stateArr2, 0, stateArr.length);
            this.store = stateArr2;
        }
        ViewState state = new ViewState();
        state.lastUpdateNanos = currentTime();
        ((ViewState[]) this.store)[index] = state;
        return state;
    }

    /**
     * The span from first to last, counting last as well unless the cursor is exclusive, and never
     * below 1; e.g. first 2 and last 5 give 4, or 3 when exclusive.
     */
    public final int getPageCount() {
        RowSelection cursor = (RowSelection) this.current;
        if (cursor != null) {
            int px = cursor.last - cursor.first;
            return Math.max(1, !cursor.exclusive ? px + 1 : px);
        }
        return 1;
    }

    @Override
    public final Bitmap2 createPixmap() {
        // Needs an int table with at least ten entries; entry 2 goes to TileImage and entry 9 to
        // the palette lookup, both read over source's buffer.
        ByteBuffer buffer = ((BufferSource) this.source).getBuffer();
        ComponentFactory5 job = ComponentFactory5.LIGHTWEIGHT;
        return new TileImage(((int[]) this.store)[2], 1, 10, job, buffer).decodeAll(PaletteCache.INSTANCE.getOrCreate(job, ((int[]) this.store)[9], buffer, (byte) 0));
    }

    public final long currentTime() {
        Object obj = this.current;
        // Time comes from the clock given to setClock, or 0 before any clock is set.
        return ((DrawContext) obj) != null ? ((DrawContext) obj).time : 0L;
    }

    public final boolean hasItems() {
        return !((List) this.store).isEmpty();
    }

    @Override
    public final boolean isSelectable(InternedName painter) {
        ViewState state = getState(painter);
        if (state != null) {
            return state.dirty;
        }
        Object obj = this.source;
        if (((TextSource) obj) != null) {
            return ((TextSource) obj).isSelectable(painter);
        }
        return false;
    }

    public final boolean isSet(byte materialId, short idx) {
        boolean isSet;
        synchronized (this.current) {
            // materialId must be 0 to 3 for the four tables; the read runs under the shared lock.
            isSet = ((BitSet[]) this.source)[materialId].get(idx);
        }
        return isSet;
    }

    public final boolean testBit(byte materialId, int bit, short idx) {
        synchronized (this.current) {
            int value = ((ShortIntMap[]) this.store)[materialId].getValue(idx);
            // The shift takes bit mod 32, as Java does for int shifts.
            return (value & (1 << bit)) != 0;
        }
    }

    /**
     * With no offsets table the index is returned unchanged; past the table's end it becomes the
     * string length; otherwise it is the stored offset. E.g. offsets {0, 2, 5} on a 7-char string
     * map 1 to 2 and 3 to 7.
     */
    public final int mapIndex(int logical) {
        Object obj = this.current;
        if (((int[]) obj) == null || ((int[]) obj).length == 0) {
            return logical;
        }
        if (logical >= ((int[]) obj).length) {
            return ((String) this.source).length();
        }
        return ((int[]) obj)[logical];
    }

    /**
     * Looks up the directory by the low 12 bits of id, so 0x1005 and 0x0005 find the same entry; a
     * missing key throws NullPointerException. The node shares the entries list rather than
     * copying it, and children are built recursively from the owner's listeners with the extended
     * path.
     */
    public final RomDirectory buildNode(HashMap dirs, int id, String str, String str2) {
        DirEntry dirEntry = (DirEntry) dirs.get(id & 4095);
        RomDirectory node = new RomDirectory();
        node.label = str;
        node.count = (short) id;
        node.entries = dirEntry.owner.entries;
        String path = DuelUtils.concatAll(str2, str, "/");
        Iterator<RomDirectory> it = dirEntry.owner.listeners.iterator();
        while (it.hasNext()) {
            RomDirectory child = it.next();
            node.listeners.add(buildNode(dirs, child.count, child.label, path));
        }
        Iterator<BufferSlice> it2 = node.entries.iterator();
        while (it2.hasNext()) {
            BufferSlice entry = it2.next();
            // Labels are written on the shared entry objects, so an entry reached twice keeps the
            // last path given to it.
            String fullName = entry.label = DuelUtils.newBuilderWith(path).append(entry.name).toString();
            ((Map) this.current).put(fullName, entry);
        }
        return node;
    }

    public final TextHeader parseHeader() {
        // No header when the table is empty or the first offset is negative or at or past the
        // buffer's limit.
        if (((int[]) this.store).length <= 0 || ((int[]) this.store)[0] < 0 || ((int[]) this.store)[0] >= ((BaseCurve) this.source).asByteBuffer().limit()) {
            return null;
        }
        ByteBuffer buffer = ((BaseCurve) this.source).asByteBuffer();
        ((Buffer) buffer).position(((int[]) this.store)[0]);
        ((Buffer) buffer).limit(Math.min(buffer.limit(), ((int[]) this.store)[0] + ((int[]) this.current)[0]));
        ByteBuffer slice = buffer.slice().order(ByteOrder.LITTLE_ENDIAN);
        TextHeader scriptHeader = new TextHeader();
        scriptHeader.format = slice.get();
        slice.get();
        scriptHeader.rowLength = slice.getShort() & 65535;
        slice.getShort();
        int dataOffset = 16;
        scriptHeader.bits = scriptHeader.format == 0 ? 8 : 16;
        // The payload length is 4 times the unsigned short at offset 6 plus 4 times the int at
        // offset 8; format 2 adds a short and a byte, so its data starts at 16 instead of 12.
        int dataLength = ((slice.getShort() & 65535) * 4) + (slice.getInt() * 4);
        if (scriptHeader.format == 2) {
            dataLength -= 4;
            scriptHeader.extra = slice.getShort() & 65535;
            scriptHeader.extraByte = slice.get() & Byte.MAX_VALUE;
        } else {
            dataOffset = 12;
        }
        // E.g. format 1 with values 2 and 3 gives dataLength 20, 16 bits and count 10; format 0
        // gives count 20; format 2 gives 16 after the minus 4, so count 66.
        scriptHeader.count = scriptHeader.format == 2 ? (dataLength * 4) + 2 : dataLength / (scriptHeader.bits / 8);
        ByteBuffer data = slice.duplicate().order(slice.order());
        scriptHeader.data = data;
        ((Buffer) data).position(dataOffset);
        ((Buffer) data).limit(dataOffset + dataLength);
        scriptHeader.data = data.slice();
        return scriptHeader;
    }

    @Override
    public final int priority(InternedName painter) {
        ViewState state = getState(painter);
        if (state != null) {
            // With its own state, the result is the time since that state's last update, capped at
            // Integer.MAX_VALUE; otherwise the parent's value, or with no parent the low 31 bits
            // of the current time.
            return (int) Math.min(2147483647L, currentTime() - state.lastUpdateNanos);
        }
        return ((TextSource) this.source) != null ? ((TextSource) this.source).priority(painter) : ((int) currentTime()) & Integer.MAX_VALUE;
    }

    public final void registerNode(RomDirectory node) {
        if (node != null) {
            // Nodes are keyed by count as an unsigned 16-bit value and registered depth first.
            // Map.put runs before the check, so a clashing node has already replaced the earlier
            // one when the replacing exception is thrown.
            if (((Map) this.store).put(node.count & 65535, node) == null) {
                ArrayList arrayList = node.listeners;
                if (arrayList != null) {
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        registerNode((RomDirectory) it.next());
                    }
                    return;
                }
                return;
            }
            StringBuilder sb = new StringBuilder(20);
            sb.append("replacing ");
            sb.append(node.count);
            throw new RuntimeException(sb.toString());
        }
    }

    public final void registerTree(RomDirectory node, String str) {
        // Each level extends the parent's path with its label and "/"; children are handled before
        // this node's own entries are labelled and indexed in current.
        String path = DuelUtils.appendPair(DuelUtils.newBuilderWith(str), node.label, "/");
        Iterator it = node.listeners.iterator();
        while (it.hasNext()) {
            registerTree((RomDirectory) it.next(), path);
        }
        Iterator<BufferSlice> it2 = node.iterator();
        while (it2.hasNext()) {
            BufferSlice next = it2.next();
            String fullName = next.label = DuelUtils.newBuilderWith(path).append(next.name).toString();
            ((Map) this.current).put(fullName, next);
        }
    }

    public final void runOnEdge(Runnable runnable) {
        // The edge is the one opened by the last start or finish call.
        GraphLink edge = (GraphLink) this.current;
        if (edge == null) {
            throw new IllegalStateException("No current edge");
        }
        edge.post(runnable);
    }

    public final void setBit(byte materialId, int bit, short idx) {
        synchronized (this.current) {
            int value = ((ShortIntMap[]) this.store)[materialId].getValue(idx);
            int mask = 1 << bit;
            // Writes only when the bit is clear, under the lock shared with the other table
            // readers.
            if ((value & mask) == 0) {
                ((ShortIntMap[]) this.store)[materialId].putValue(value | mask, idx);
            }
        }
    }

    public final void setClock(DrawContext clock) {
        this.current = clock;
        long now = currentTime();
        // Every existing state is restamped with the new clock's time, so priority counts from
        // this clock change.
        for (ViewState state : (ViewState[]) this.store) {
            if (state != null) {
                state.lastUpdateNanos = now;
            }
        }
    }

    public final void setEnabled(InternedName painter, boolean enabled) {
        ViewState state = ensureState(painter);
        // Only a real change restamps the state and marks it visible; setting the same value again
        // leaves both untouched.
        if (state.dirty != enabled) {
            state.dirty = enabled;
            state.lastUpdateNanos = currentTime();
            state.visible = true;
        }
    }

    public final void startBackEdge(Widget widget) {
        // The start methods differ only in the kind number given to BidirectionalLink: 4 for back,
        // 1 for left, 3 for link and 2 for right. Each one makes the link current before writing
        // it to source.
        GraphLink edge = new BidirectionalLink((Widget) this.store, widget, 4);
        this.current = edge;
        edge.writeTo((TaskGraph) this.source);
    }

    public final void startLeftEdge(Widget widget) {
        GraphLink edge = new BidirectionalLink((Widget) this.store, widget, 1);
        this.current = edge;
        edge.writeTo((TaskGraph) this.source);
    }

    public final void startLinkEdge(Widget widget) {
        GraphLink edge = new BidirectionalLink((Widget) this.store, widget, 3);
        this.current = edge;
        edge.writeTo((TaskGraph) this.source);
    }

    public final void startLoopEdge(Widget widget) {
        // Starts from the last array in the holder's widget grid, which must not be empty, and
        // unlike the other start methods it writes the link before making it current.
        Widget[][] widgetArr = (Widget[][]) ((EditorHolder) this.store).value;
        MultiStore link = new MultiStore(widgetArr[widgetArr.length - 1], widget, 4, 5);
        link.writeTo((TaskGraph) this.source);
        this.current = link;
    }

    public final void startRightEdge(Widget widget) {
        GraphLink edge = new BidirectionalLink((Widget) this.store, widget, 2);
        this.current = edge;
        edge.writeTo((TaskGraph) this.source);
    }

    public final void touch(InternedName painter) {
        // Marks the painter visible and restamps it without touching dirty.
        ViewState state = ensureState(painter);
        state.lastUpdateNanos = currentTime();
        state.visible = true;
    }

    public final BufferSlice findEntry(String str) {
        return (BufferSlice) ((Map) this.current).get(str);
    }

    public final int getCount() {
        RowSelection cursor = (RowSelection) this.current;
        if (cursor != null) {
            return cursor.count;
        }
        return 0;
    }

    public final ViewState getState(InternedName painter) {
        int index = painter.id;
        Object obj = this.store;
        // An id past the end reads as no state and does not grow the table, unlike ensureState.
        if (index < ((ViewState[]) obj).length) {
            return ((ViewState[]) obj)[index];
        }
        return null;
    }

    public final void dispatchAll() {
        BaseChildGroup layoutGroup = (BaseChildGroup) this.source;
        // The holder's list is copied into an array before it goes into the new supplier, so later
        // appends do not change what was passed on.
        Widget[] widgets = (Widget[]) Arrays.stream((Widget[]) ((LinkedList) ((EditorHolder) this.store).value).toArray(new Widget[0])).toArray(new ArrayGenerator(11));
        layoutGroup.setSupplier(new ValueSupplier(layoutGroup, widgets, 3));
    }
}
