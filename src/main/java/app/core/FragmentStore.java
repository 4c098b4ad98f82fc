/*
 * Holds four untyped fields whose meaning depends on the constructor used. The layouts serve
 * fragment bookkeeping (kind 6), a dependency graph with a pool (kind 2), an action-mode callback
 * bridge, or a metadata table loaded into a trie of codepoints. Each method casts the fields to
 * the types its own role needs, so it works only on an instance built for that role, and on any
 * other it throws ClassCastException. The fragment methods keep added fragments in an ArrayList,
 * locked for adds, removes and copies. They keep active entries in a HashMap keyed by mWho, where
 * removal leaves a null value instead of deleting the key.
 */
package app.core;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.SparseArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.FragmentStateManager;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class FragmentStore implements ActionModeCallback {

    public static FragmentStore sInstance;

    /**
     * Each constructor stores a different type in these four fields, and each method casts them to
     * the types its role expects.
     */
    public Object activeStates;
    public Object tags;
    public Object addedFragments;
    public Object menuCache;

    /**
     * Reads the length of the vector in field 6 twice, sizes tags to two chars per entry, and then
     * turns each entry into a CoverageTable. Each entry's id goes into tags, and its codepoint
     * range is inserted into a TrieNode built with 1024.
     */
    public FragmentStore(Typeface typeface, ByteTable tables) {
        this.menuCache = typeface;
        this.activeStates = tables;
        this.addedFragments = new TrieNode(1024);
        // Length of the vector stored in field 6 of the metadata table
        TableBase table = (ByteTable) this.activeStates;
        int offset = table.fieldOffset(6);
        int length;
        // A zero offset means the field is absent, so the length is taken as 0 and tags is empty.
        if (offset != 0) {
            int vectorPos = offset + table.tablePos;
            // The field holds a relative offset; adding the field's own position gives the vector
            // start, whose first int is the element count.
            int vectorStart = ((ByteBuffer) table.buffer).getInt(vectorPos) + vectorPos;
            length = ((ByteBuffer) table.buffer).getInt(vectorStart);
        } else {
            length = 0;
        }
        // Two chars per entry let Character.toChars write a surrogate pair for any codepoint,
        // while a BMP codepoint uses only the first slot.
        this.tags = new char[length * 2];
        TableBase countTable = (ByteTable) this.activeStates;
        int countOffset = countTable.fieldOffset(6);
        int count;
        if (countOffset != 0) {
            int vectorPos = countOffset + countTable.tablePos;
            int vectorStart = ((ByteBuffer) countTable.buffer).getInt(vectorPos) + vectorPos;
            count = ((ByteBuffer) countTable.buffer).getInt(vectorStart);
        } else {
            count = 0;
        }
        for (int i = 0; i < count; ++i) {
            CoverageTable coverageTable = new CoverageTable(this, i);
            TableBase root = coverageTable.getRoot();
            int idOffset = root.fieldOffset(4);
            // Writes entry i's field-4 int as a codepoint at index 2*i, or char 0 when the field
            // is absent; an invalid codepoint makes toChars throw IllegalArgumentException.
            Character.toChars(
                    idOffset != 0 ? ((ByteBuffer) root.buffer).getInt(idOffset + root.tablePos) : 0,
                    (char[]) this.tags,
                    i * 2);
            // Entries with no codepoints are rejected before insertion, because the insert range
            // runs from 0 to count minus one.
            ArgumentChecks.checkArgument(
                    "invalid metadata codepoint length",
                    coverageTable.getCodepointCount() > 0);
            ((TrieNode) this.addedFragments).insert(coverageTable, 0, coverageTable.getCodepointCount() - 1);
        }
    }

    /**
     * Leaves all four fields null.
     */
    public FragmentStore() {
    }

    /**
     * A duplicate throws IllegalStateException; otherwise the add runs under the list's monitor
     * and the fragment is marked attached.
     */
    public final void addFragment(Fragment fragment) {
        if (((ArrayList<Fragment>) this.addedFragments).contains(fragment)) {
            throw new IllegalStateException("Fragment already added: " + fragment);
        }
        synchronized (((ArrayList<Fragment>) this.addedFragments)) {
            ((ArrayList<Fragment>) this.addedFragments).add(fragment);
        }
        fragment.mHostAttached = true;
    }


    /**
     * A null state removes the key. Either way, the call returns the previous value for who, or
     * null if there was none.
     */
    public final FragmentState putTag(String who, FragmentState state) {
        return (FragmentState) (state != null
                ? ((HashMap) this.tags).put(who, state)
                : ((HashMap) this.tags).remove(who));
    }

    public final void flushPending() {
        synchronized (this.activeStates) {
            DuelUtils.requireNull(this.addedFragments);
        }
    }

    /**
     * Null slots are kept, so a key cleared by removeActive adds null to the result.
     */
    public final ArrayList getActiveFragments() {
        ArrayList ret = new ArrayList<>();
        for (FragmentStateManager entry : ((HashMap<String, FragmentStateManager>) this.activeStates).values()) {
            ret.add(entry != null ? entry.mFragment : null);
        }
        return ret;
    }

    /**
     * A resumed fragment is first removed from the retainer held in menuCache. The key is then
     * overwritten with null, not deleted, and toString runs only when verbose logging (level 2) is
     * on.
     */
    public final void removeActive(FragmentStateManager entry) {
        Fragment f = entry.mFragment;
        if (f.mResumed) {
            ((FragmentRetainer) this.menuCache).removeRetained(f);
        }
        if (((HashMap<String, FragmentStateManager>) this.activeStates).put(f.mWho, null) != null) {
            if (Log.isLoggable("FragmentManager", 2)) {
                f.toString();
            }
        }
    }

    /**
     * Depth-first: for each non-null active entry whose mWho differs, the search recurses into
     * that fragment's child manager's store, and the first non-null match is returned.
     */
    public final Fragment findFragmentByWho(String who) {
        for (FragmentStateManager entry : ((HashMap<String, FragmentStateManager>) this.activeStates).values()) {
            if (entry != null) {
                Fragment fragment = entry.mFragment;
                if (!who.equals(fragment.mWho)) {
                    fragment = fragment.mChildFragmentManager.fragmentStore.findFragmentByWho(who);
                }
                if (fragment != null) {
                    return fragment;
                }
            }
        }
        return null;
    }

    /**
     * Returns the immutable shared empty list when nothing is added; otherwise it returns a copy
     * taken under the lock, which callers can iterate while the store changes.
     */
    public final List getAddedFragments() {
        if (((ArrayList<Fragment>) this.addedFragments).isEmpty()) {
            return Collections.emptyList();
        }
        synchronized (((ArrayList<Fragment>) this.addedFragments)) {
            return new ArrayList((ArrayList)this.addedFragments);
        }
    }

    /**
     * An existing non-null entry for the same mWho wins and the new one is ignored, but a key left
     * null by removeActive is replaced.
     */
    public final void addActive(FragmentStateManager entry) {
        Fragment f = entry.mFragment;
        String who = f.mWho;
        if (((HashMap<String, FragmentStateManager>) this.activeStates).get(who) != null) {
            return;
        }
        ((HashMap<String, FragmentStateManager>) this.activeStates).put(f.mWho, entry);

        if (Log.isLoggable("FragmentManager", 2)) {
            f.toString();
        }
    }

    /**
     * Returns null both for unknown keys and for keys cleared by removeActive.
     */
    public final Fragment findActiveFragment(String who) {
        FragmentStateManager entry = ((HashMap<String, FragmentStateManager>) this.activeStates).get(who);
        if (entry != null) {
            return entry.mFragment;
        }
        return null;
    }

    /**
     * Unlike getActiveFragments, this skips null slots.
     */
    public final ArrayList getActiveStateList() {
        ArrayList ret = new ArrayList<>();
        for (FragmentStateManager entry : ((HashMap<String, FragmentStateManager>) this.activeStates).values()) {
            if (entry != null) {
                ret.add(entry);
            }
        }
        return ret;
    }

    /**
     * Removing an absent fragment leaves the list unchanged but still clears mHostAttached.
     */
    public final void removeAdded(Fragment fragment) {
        synchronized (((ArrayList<Fragment>) this.addedFragments)) {
            ((ArrayList<Fragment>) this.addedFragments).remove(fragment);
        }
        fragment.mHostAttached = false;
    }

    // Depth-first topological sort; "visiting" holds the nodes on the current path
    public final void sortDependencies(Object node, ArrayList sorted, HashSet visiting) {
        // Nodes already placed are skipped, so a shared dependency appears once. For edges A→[B]
        // and B→[C], sorting from A yields [C, B, A], and reaching a node still on the current
        // path throws.
        if (sorted.contains(node)) {
            return;
        }
        if (visiting.contains(node)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        visiting.add(node);
        // menuCache maps each node to the list of nodes it depends on; a node with no entry is a
        // leaf.
        ArrayList edges = (ArrayList) ((SimpleArrayMap) this.menuCache).get(node);
        if (edges != null) {
            int count = edges.size();
            for (int i = 0; i < count; ++i) {
                sortDependencies(edges.get(i), sorted, visiting);
            }
        }
        visiting.remove(node);
        sorted.add(node);
    }

    /**
     * Caches by menu in menuCache, so repeated calls for one MenuBuilder return the same object.
     */
    public final Menu getMenu(MenuBuilder menu) {
        Menu wrapper = (Menu) ((SimpleArrayMap) this.menuCache).get(menu);
        if (wrapper == null) {
            // MenuBuilder is itself a framework Menu, so it serves as its own wrapper.
            wrapper = menu;
            ((SimpleArrayMap) this.menuCache).put(menu, wrapper);
        }
        return wrapper;
    }

    /**
     * Reuses the wrapper already made for this mode, matched by identity in addedFragments.
     * Otherwise it creates one with the Context held in tags and keeps it, so onDestroyActionMode
     * can also create a wrapper for a mode not seen before.
     */
    public final SupportActionModeWrapper getActionModeWrapper(ActionBar mode) {
        final int size = ((ArrayList<SupportActionModeWrapper>) this.addedFragments).size();
        SupportActionModeWrapper wrapper;
        for (int i = 0; i < size; ++i) {
            wrapper = ((ArrayList<SupportActionModeWrapper>) this.addedFragments).get(i);
            if (wrapper != null && wrapper.actionMode == mode) {
                return wrapper;
            }
        }
        wrapper = new SupportActionModeWrapper((Context) this.tags, mode);
        ((ArrayList<SupportActionModeWrapper>) this.addedFragments).add(wrapper);
        return wrapper;
    }

    @Override
    public final boolean onCreateActionMode(ActionBar mode, MenuBuilder menu) {
        // Each callback converts the support mode and menu to their framework wrappers, forwards
        // to the ActionMode.Callback held in activeStates, and returns that callback's answer.
        return ((ActionMode.Callback) this.activeStates).onCreateActionMode(getActionModeWrapper(mode), getMenu(menu));
    }

    @Override
    public final boolean onPrepareActionMode(ActionBar mode, MenuBuilder menu) {
        return ((ActionMode.Callback) this.activeStates).onPrepareActionMode(getActionModeWrapper(mode), getMenu(menu));
    }

    @Override
    public final boolean onActionItemClicked(ActionBar mode, MenuItem item) {
        // A new ItemMapper is made on every click, because items are not cached the way menus are.
        return ((ActionMode.Callback) this.activeStates).onActionItemClicked(getActionModeWrapper(mode), new ItemMapper((Context) this.tags, (ExtendedMenuItem) item));
    }

    @Override
    public final void onDestroyActionMode(ActionBar mode) {
        ((ActionMode.Callback) this.activeStates).onDestroyActionMode(getActionModeWrapper(mode));
    }

    /**
     * Stores the four values as given, without checks.
     */
    public FragmentStore(Object activeStates, String tags, Serializable addedFragments, Object menuCache) {
        this.activeStates = activeStates;
        this.tags = tags;
        this.addedFragments = addedFragments;
        this.menuCache = menuCache;
    }

    /**
     * Kind 6 supplies the list and maps that the fragment and tag methods cast to, and kind 2
     * supplies the SimpleArrayMap that sortDependencies and getMenu use. Any kind other than 2, 6,
     * 7, 8 or 9 gets the default pools.
     */
    public FragmentStore(int kind) {
        switch (kind) {
            case 2:
                this.activeStates = new SimplePool(10, 1);
                this.menuCache = new SimpleArrayMap();
                this.addedFragments = new ArrayList<>();
                this.tags = new HashSet<>();
                break;
            case 6:
                this.addedFragments = new ArrayList<Fragment>();
                this.activeStates = new HashMap<String, FragmentStateManager>();
                this.tags = new HashMap<String, FragmentState>();
                break;
            case 7:
                this.activeStates = new ArrayMap2();
                this.tags = new SparseArray<>();
                this.addedFragments = new ChildList();
                this.menuCache = new ArrayMap2();
                break;
            case 8:
                this.activeStates = null;
                this.tags = new ArrayList<>();
                this.addedFragments = null;
                this.menuCache = "";
                break;
            case 9:
                this.activeStates = new Object();
                // activeStates is a plain Object here, which serves as a monitor such as the one
                // flushPending locks on.
                this.tags = new Handler(Looper.getMainLooper(), new MainThreadCallback(this));
                break;
            default:
                this.activeStates = new SimplePool(256, 0);
                this.tags = new SimplePool(256, 0);
                this.addedFragments = new SimplePool(256, 0);
                this.menuCache = new WidgetState[32];
                break;
        }
    }

}
