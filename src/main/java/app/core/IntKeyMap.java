/*
 * Hash map from int keys to Object values, built on IntHashBase, which supplies the keys and
 * states arrays, size and slot lookup. This class adds a values array that shares each slot index
 * with keys and states. A slot holds an entry only when its state byte is 1, and every scan here
 * walks slots from the top index down and skips the others. setItem gets a slot from insertOrIndex
 * and putInternal stores the value there. rehash and allocate replace values together with the
 * base arrays, so all three keep one length. applyMods registers sprite mods built from the stored
 * values.
 */
package app.core;

import java.util.stream.Stream;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Arrays;

public final class IntKeyMap extends IntHashBase implements ItemList4 {
    
    /**
     * Value per slot, at the same index as its key in keys. It is transient, so writeExternal
     * writes the filled pairs itself.
     */
    public transient Object[] values;
    /**
     * Written into every key slot by clear, and saved and restored with the map by writeExternal
     * and readExternal.
     */
    public int defaultValue;

    public IntKeyMap() {
        super();
    }

    public IntKeyMap(int initialCapacity) {
        super(initialCapacity);
    }
    
    /**
     * A negative slot -n-1 means the key already sits at slot n, so its old value is returned and
     * no insert is counted; for example, -4 means slot 3. A non-negative slot is a new entry: null
     * is returned and afterInsert(freeSlotUsed) runs after the store.
     */
    public final Object putInternal(int slot, Object value) {
        boolean isNewSlot = false;
        Object previousValue = null;
        if (slot < 0) {
            slot = -slot - 1;
            previousValue = values[slot];
            isNewSlot = false;
        } else {
            isNewSlot = true;
        }

        values[slot] = value;
        if (isNewSlot) {
            afterInsert(freeSlotUsed);
        }

        return previousValue;
    }

    @Override
    public final Object setItem(int intKey, Object value) {
    	int slot = insertOrIndex( intKey );
    	return putInternal(slot, value);
    }
    
    @Override
    public final boolean equals(Object other) {
        // Equal to any ItemList4 of the same size that gives an equal value for each of this map's
        // filled keys. A null value here matches only if the other map also gives null and reports
        // the key as selectable. A ClassCastException during the walk counts as unequal.
        try {
            if (!(other instanceof ItemList4))
                return false;

            ItemList4 i = (ItemList4) other;

            if (i.size() != size) {
                return false;
            }
            
            // The view walks this map's entries; after each refreshView, iter.cursor is used as
            // the slot index into keys.
            IndexedElementView iter = new IndexedElementView(this, 1);

            while (iter.hasNext()) {
                iter.refreshView();
                int key = ((IntKeyMap)iter.owner).keys[iter.cursor];
                Object v = iter.getElement();
                if (v == null) {
                    if (i.get(key) != null || !i.isSelectable(key)) {
                        return false;
                    }
                } else {
                    if (!v.equals(i.get(key))) {
                        return false;
                    }
                }
            }
        } catch (ClassCastException ignore) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Sums key XOR value hash (0 for a null value) over filled slots, so the result does not
        // depend on slot order. For example, key 5 with a value hashing to 3 adds 6.
        int h = 0;
        final int valueBlockSize = this.values.length;

        final Object[] valuesReference = this.values;
        final byte[] states = this.states;
        int i = valueBlockSize;
        while (i-- > 0) {
            boolean rowIndex = states[i] == 1;

            if (rowIndex) {
                int key = keys[i];
                Object value = valuesReference[i];

                h += key ^ (value == null ? 0 : value.hashCode());
            }
        }

        return h;
    }

    public final int[] keysArray() {
        // The array is sized by size and filled from the highest slot down, so keys come out in
        // reverse slot order, not sorted.
        int[] keysAry = new int[size];
        final int keysLen = keys.length;
        int i = keysLen;
        int key = 0;
        final byte[] states = this.states;
        final int[] keys = this.keys;
        while (i-- > 0) {
            boolean rowIndex = states[i] == 1;
            if (rowIndex) {
                int value = keys[i];
                keysAry[key++] = value;
            }
        }
        return keysAry;
    }

    @Override
    public final void removeAt(int index) {
        // The value is nulled first so the freed slot holds no reference; the base class then
        // handles the key and state.
        values[index] = null;
        super.removeAt(index);
    }

    @Override
    public final Object get(int intKey) {
        // A negative index means the key is absent and gives null, so a missing key and a stored
        // null look the same here.
        int index = indexOf( intKey );
        return index < 0 ? null : values[ index ];
    }

    /**
     * Uses the map as a list keyed 0 to size - 1: puts the values given, as one row, under the key
     * index, moving the rows held from index up by one (InventoryScreen appends each row of
     * buttons at size, and the bag reads a key's value back as its row, a Button3[]).
     */
    public final void insertAll(int index, Object[] items) {
        // Shifts from the top down so that no row is overwritten before it has been copied. For
        // example, with size 3 and index 1, key 2 moves to 3, then key 1 moves to 2, then items go
        // to key 1.
        for (int key = size - 1; key >= index; key--) {
            setItem(key + 1, get(key));
        }
        setItem(index, items);
    }
    
    @Override
    public final void clear() {
        // After the base clear, keys hold defaultValue, every state is 0 (no slot filled) and
        // values hold null, so no stale references stay behind.
        super.clear();
        Arrays.fill(keys, 0, keys.length, defaultValue);
        Arrays.fill(states, 0, states.length, (byte) 0);
        Arrays.fill(values, 0, values.length, null);
    }


    @Override
    public final void rehash(int newCapacity) {
        // Builds fresh arrays of newCapacity and reinserts only slots whose state is 1.
        // insertOrIndex on the new arrays gives each key its new slot, and the value is copied to
        // that index. afterInsert is not called here, so size is left as it was.
        int oldCapacity = keys.length;

        int[] oldKeys = keys;
        Object[] oldVals = values;
        byte[] oldUsed = states;

        this.keys = new int[newCapacity];
        this.values = new Object[newCapacity];
        this.states = new byte[newCapacity];

        int i = oldCapacity;
        while (i-- > 0) {
            if (oldUsed[i] != 1)
                continue;

            int o = oldKeys[i];

            int index = insertOrIndex( o );

            this.values[index] = oldVals[i];
            
        }
    }

    @Override
    public final int allocate(int i) {
        // The base class decides the real capacity from i; values is created at that same length
        // so it matches keys and states.
        i = super.allocate(i);
        values = new Object[i];
        return i;
    }

    static final long serialVersionUID = 1L;

    @Override
    public final void writeExternal(ObjectOutput out) throws IOException {
        // Layout is a leading 0 byte, the base fields, defaultValue, size, then size key/value
        // pairs in top-down slot order. readExternal reads them back in this same order.
        out.writeByte(0);
        super.writeExternal(out);
        out.writeInt(defaultValue);

        out.writeInt(this.size);

        int i = states.length;

        while (i-- > 0) {
            if (states[i] != 1)
                continue;

            out.writeInt(keys[i]);

            out.writeObject(values[i]);
        }
    }

    @Override
    public final void readExternal(ObjectInput in) throws IOException,
            ClassNotFoundException {
        // The leading byte is read and discarded. allocate(size) sizes the arrays for the saved
        // count, then each pair is reinserted through setItem.
        in.readByte();
        super.readExternal(in);
        defaultValue = in.readInt();

        int size = in.readInt();
        allocate(size);
        while (size-- > 0) {
            setItem(in.readInt(), in.readObject());
        }
    }

    @Override
    public final String toString() {
        // Produces {k=v,k=v} over filled slots, highest slot first; an empty map gives {}.
        StringBuilder buf = new StringBuilder();
        buf.append("{");
        final int[] keysReference = this.keys;
        final Object[] valuesReference = this.values;
        final byte[] states = this.states;
        int i = keysReference.length;
        boolean first = true;

        while (i-- > 0) {
            if (states[i] == 1) {
                int key = keysReference[i];
                Object value = valuesReference[i];
                if (first) {
                    first = false;
                } else {
                    buf.append(",");
                }

                buf.append(key);
                buf.append("=");
                buf.append(value);
            }
        }

        buf.append("}");
        return buf.toString();
    }

    /**
     * Treats every filled value as a Battlesprite when the applier's kind is 0, and as an
     * EggSprite for any other kind. It registers a sprite built from that value's files in
     * SpriteRegistry. fm must be a ModApplier or the cast throws. All files of one entry must
     * share an extension, compared ignoring case; a mismatch logs an error and skips that entry
     * through break apply. The method returns true in every case.
     */
    public final boolean applyMods(Tag13 fm) {
        final byte[] states = this.states;
        final Object[] values = this.values;
        int i = values.length;
        while (i-- > 0) {
            boolean is = states[i] == 1;
            if (!is)
                continue;
            
            final Object value = values[i];
            ModApplier applier = (ModApplier) fm;
            SpriteMod mod = applier.mod;
            // format starts with no extension, so the first file sets it. For example, png then
            // PNG passes, while png then gif breaks out.
            String format = "";
            apply:
            switch (applier.kind) {
                case 0: {
                    Battlesprite battlesprite = (Battlesprite) value;
                    AssetKey[] files = (AssetKey[]) battlesprite.files.values().toArray(new AssetKey[0]);
                    // all files of one sprite must share the same format
                    for (AssetKey file : files) {
                        if (format.isEmpty()) {
                            format = file.extension();
                        } else if (!file.extension().equalsIgnoreCase(format)) {
                            String modName = mod.file.name();
                            Short spriteId = battlesprite.id;
                            SpriteMod.log.error("Error applying battlesprite mod {} multiple file formats requested for {}",
                                    modName, spriteId);
                            SpriteMod.modLog.error("Error applying battlesprite mod {} multiple file formats requested for {}",
                                    mod.file.name(), (Short) battlesprite.id);
                            break apply;
                        }
                    }
                    short id = battlesprite.id;
                    // A gif becomes a GifSprite from the first file with the mod's delays for this
                    // id. Any file count other than one, including zero, becomes a ModAnimation of
                    // StaticSprites. A single file becomes a StaticSprite. The gif test uses
                    // equals, so it is case-sensitive.
                    if (format.equals("gif")) {
                        SpriteRegistry registry = SpriteRegistry.INSTANCE;
                        registry.registerBattleSprite(battlesprite.id, battlesprite.shiny, battlesprite.back,
                                battlesprite.form, new GifSprite(files[0], (int[]) mod.delays.lookup(id)));
                    } else if (files.length != 1) {
                        SpriteRegistry.INSTANCE.registerBattleSprite(battlesprite.id, battlesprite.shiny,
                                battlesprite.back, battlesprite.form,
                                new ModAnimation((StaticSprite[]) StreamArrays.toArray(13,
                                        Stream.of(files).map(new SpriteMapper(14))),
                                        (int[]) mod.delays.lookup(id)));
                    } else {
                        SpriteRegistry registry = SpriteRegistry.INSTANCE;
                        registry.registerBattleSprite(battlesprite.id, battlesprite.shiny, battlesprite.back,
                                battlesprite.form, new StaticSprite(files[0]));
                    }
                    break;
                }
                default: {
                    EggSprite es = (EggSprite) value;
                    AssetKey[] files = (AssetKey[]) es.files.values().toArray(new AssetKey[0]);
                    for (AssetKey file : files) {
                        if (format.isEmpty()) {
                            format = file.extension();
                        } else if (!file.extension().equalsIgnoreCase(format)) {
                            String modName = mod.file.name();
                            SpriteMod.log.error("Error applying eggsprite mod {} multiple file formats requested", modName);
                            SpriteMod.modLog.error("Error applying eggsprite mod {} multiple file formats requested",
                                    mod.file.name());
                            break apply;
                        }
                    }
                    String message;
                    // Egg sprites accept only exactly 6 non-gif files. These become a ModAnimation
                    // with 30 for every frame, stored under es.id in eggSprites. A gif, or any
                    // other file count, logs the matching error to modLog only.
                    if (format.equals("gif")) {
                        message = "Error applying eggsprite mod {} this format does not support GIF images";
                    } else {
                        if (files.length == 6) {
                            SpriteRegistry registry = SpriteRegistry.INSTANCE;
                            ModAnimation sprite = new ModAnimation((StaticSprite[]) StreamArrays.toArray(17,
                                    Stream.of(files).map(new SpriteMapper(18))),
                                    new int[]{30, 30, 30, 30, 30, 30});
                            registry.eggSprites.setItem(es.id, sprite);
                            break;
                        }
                        message = "Error applying eggsprite mod {} this format requires exactly 6 PNG images";
                    }
                    SpriteMod.modLog.error(message, mod.file.name());
                    break;
                }
            }
        }
        return true;
    }
    
    
}
