/*
 * Packs many small roles into one class: two untyped slots, first and second, plus a kind code set
 * by whichever constructor ran. Each interface method casts the slots to the shape it needs (maps,
 * timestamp and flag arrays, graph edges, a selection controller with its key, a thread-local map,
 * matrices or a bitmap source), so calling a method on a store built for another shape fails with
 * a ClassCastException. The slots are final and set only in constructors.
 */
package app.core;

import com.badlogic.gdx.math.Matrix4;


import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import java.util.Arrays;
// What first and second hold depends on kind.
public final class MultiStore implements AnimationHost, BitmapSource,
    AnimationState, GraphLink, Marker19, EqualityChecker, MappedContext {
    public final Object first;
    public final Object second;
    public final int kind;

    public MultiStore(final int kind) {
        this.kind = kind;
        // kind 7 gives the timestamp and flag arrays read by priority and isSelectable, kind 5 the
        // maps used by add, kind 11 a SlotStore and a ContextThreadLocal; any other kind gets a
        // pair of key maps.
        switch (kind) {
            case 11:
                this.first = new SlotStore(23);
                this.second = new ContextThreadLocal();
                break;
            case 7:
                this.first = new long[3];
                this.second = new boolean[3];
                break;
            case 5:
                this.first = new ByteObjectMap();
                this.second = new ByteObjectMap();
                break;
            default:
                this.first = new ShortKeyHashMap();
                this.second = new IntKeyMap();
                break;
        }
    }

    /**
     * Stores the entry in first under its own key; only a kind-5 store has a ByteObjectMap there,
     * and second is not touched.
     */
    public static void add(final MultiStore multiStore, final StringTableEntry sessionData) {
        ((ByteObjectMap) multiStore.first).put(sessionData.key, sessionData);
    }

    @Override
    public final void writeTo(final TaskGraph taskGraph) {
        // Adds every edge built from the node array first and the single edge in second last; the
        // store must come from the Widget-array constructor.
        for (final GraphEdge graphEdge : (GraphEdge[]) this.first) {
            taskGraph.addEdge(graphEdge);
        }
        final GraphEdge graphEdge2 = (GraphEdge) this.second;
        taskGraph.addEdge(graphEdge2);
    }

    @Override
    public final void post(final Runnable runnable) {
        final GraphEdge[] edges = (GraphEdge[]) this.first;
        for (final GraphEdge graphEdge : edges) {
            graphEdge.post(runnable);
        }
    }

    @Override
    public final boolean accepts(final InternedName internedName) {
        return true;
    }

    @Override
    public final void disable() {
        final GraphEdge[] edges = (GraphEdge[]) this.first;
        for (final GraphEdge graphEdge : edges) {
            // Only the edges in first are made strong; the edge in second keeps its weak flag.
            graphEdge.weak = false;
        }
    }

    @Override
    public final int elapsedTime() {
        // Valid only for the SelectionController constructor: asks the controller for the priority
        // of the stored key.
        return ((SelectionController) this.first).priority((InternedName) this.second);
    }

    @Override
    public final boolean isSelectable(final InternedName name) {
        int index;
        // Names are compared by identity; STATE_A, STATE_C and STATE_B map to slots 0, 1 and 2,
        // and any other name is not selectable.
        if (name == CanvasState.STATE_A) {
            index = 0;
        } else if (name == CanvasState.STATE_B) {
            index = 2;
        } else if (name == CanvasState.STATE_C) {
            index = 1;
        } else {
            index = -1;
        }
        if (index >= 0) {
            return ((boolean[]) this.second)[index];
        }
        return false;
    }

    @Override
    public final int priority(final InternedName name) {
        final long now = System.currentTimeMillis();
        int index = -1;
        if (name == CanvasState.STATE_A) {
            index = 0;
        } else if (name == CanvasState.STATE_B) {
            index = 2;
        } else if (name == CanvasState.STATE_C) {
            index = 1;
        }
        int elapsed;
        if (index >= 0) {
            // Milliseconds since the timestamp stored for that state, e.g. stored 1000 and now
            // 1500 gives 500; an unknown name uses the raw clock instead.
            elapsed = (int) (now - ((long[]) this.first)[index]);
        } else {
            elapsed = (int) now;
        }
        // The long is cut to int and the sign bit masked off, so the result is never negative even
        // when truncation wraps.
        return elapsed & Integer.MAX_VALUE;
    }

    @Override
    public final boolean areEqual(final Object key, final Object expected) {
        // A null expected matches only a key present with a null value; an absent key never
        // matches, whatever expected is.
        if (expected == null && !((Map) this.first).containsKey(key)) {
            return false;
        }
        final Object value = ((Map) this.first).get(key);
        if (value == expected) {
            return true;
        }
        return value != null && EqualityUtils.areEqual(value, expected);
    }

    @Override
    public final GraphLink reversed() {
        return (GraphEdge) this.second;
    }

    @Override
    public final String get(final String key) {
        final Map map = (Map) ((InheritableThreadLocal) this.second).get();
        if (map != null && key != null) {
            return (String) map.get(key);
        }
        return null;
    }

    @Override
    public final Map getCopyOfContextMap() {
        final Map map = (Map) ((InheritableThreadLocal) this.second).get();
        if (map != null) {
            // Returns a fresh HashMap so callers can change it without touching the thread's map;
            // null when the thread has none.
            return new HashMap(map);
        }
        return null;
    }

    @Override
    public final void requestRedraw() {
        ((SelectionController) this.first).touch((InternedName) this.second);
    }

    @Override
    public final Bitmap2 createPixmap() {
        switch (this.kind) {
            case 3: {
                // kind 3 decodes a palette from directory entry 66 and an image from entry 65 and
                // combines them; every other kind asks first for a bitmap and marks its borders
                // with the highlight colour.
                final PaletteDecoder paletteDecoder = new PaletteDecoder(((RomDirectory) this.first).getEntry(66));
                return new ImageDecoder(((RomDirectory) this.first).getEntry(65), false).toTexture(paletteDecoder);
            }
            default: {
                final Bitmap2 bitmap2 = ((BitmapSource) this.first).createPixmap();
                IconFactory.markBorders(bitmap2, IconFactory.HIGHLIGHT_COLOR);
                return bitmap2;
            }
        }
    }

    public MultiStore(final SelectionController selectionController, final InternedName internedName) {
        this.kind = 8;
        if (selectionController == null) {
            throw new NullPointerException("animState");
        }
        if (internedName == null) {
            throw new NullPointerException("animStateKey");
        }
        this.first = selectionController;
        this.second = internedName;
    }

    public MultiStore(final Object second, final int kind, final Object first) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    public MultiStore(final ByteBuffer byteBuffer) {
        this.kind = 0;
        final Matrix4 matrix = new Matrix4();
        matrix.idt();
        this.first = matrix;
        final Matrix4 matrix1 = new Matrix4();
        matrix1.idt();
        this.second = matrix1;
        for (int n = 0; n < 4; ++n) {
            for (int j = 0; j < 3; ++j) {
                ((Matrix4) this.first).val[n * 4 + j] = CompatHelpers.fixed4096ToFloat(byteBuffer.getInt());
            }
        }
        for (int k = 0; k < 3; ++k) {
            for (int l = 0; l < 3; ++l) {
                ((Matrix4) this.second).val[k * 4 + l] = CompatHelpers.fixed4096ToFloat(byteBuffer.getInt());
            }
        }
    }

    public MultiStore(final Widget[] nodes, final Widget node, final int code, final int mode) {
        this.kind = 6;
        this.first = (GraphEdge[]) Arrays.stream(nodes).map(new BoundFunction(node, code)).toArray(new ArrayFactory3(10));
        // mode must be 1 to 5: 1 and 2 link to the first node, 3 to the middle one at index length
        // / 2 (2 of 5 nodes), 4 and 5 to the last; mode 0 throws, larger values throw
        // IllegalArgumentException, and an empty node array fails on indexing.
        if (mode == 0) {
            throw null;
        }
        final int modeIndex = mode - 1;
        final Widget target;
        if (modeIndex != 0 && modeIndex != 1) {
            if (modeIndex != 2) {
                if (modeIndex != 3 && modeIndex != 4) {
                    throw new IllegalArgumentException();
                }
                target = nodes[nodes.length - 1];
            } else {
                target = nodes[nodes.length / 2];
            }
        } else {
            target = nodes[0];
        }
        final int parity = ConversionUtils.toggleCodeParity(code);
        // The extra edge from node to the chosen target uses the parity-toggled code from
        // ConversionUtils rather than code itself.
        this.second = new GraphEdge(node, target, parity, true);
    }
}
