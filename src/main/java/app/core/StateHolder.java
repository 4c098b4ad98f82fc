/*
 * Holds the state for one of several unrelated roles: the int kind picks the role, and the two
 * Object slots hold that role's data. Each method reads the slots by casting them to the types its
 * role stores, so it only works on a holder whose constructor filled them that way. Roles include
 * a cache slot table, per-code packet queues, a unit graph indexed by level, a binary table parser
 * and JSON persistence of an installation entry in the app's files directory. Others are a
 * cross-process file lock, a value adjuster, key and lifecycle handlers, and bitmap composition
 * from directory entries.
 */
package app.core;

import android.content.Context;
import android.util.Log;

import java.util.concurrent.ConcurrentHashMap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.ref.ReferenceQueue;
import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The interface methods are written for particular kinds: handleKey expects kind 11 or an
 * actor-backed holder, onEnd a scene and model, open2 a multiplier with an inner opener, and
 * createPixmap a source or directory in primary.
 */
public final class StateHolder
        implements StreamOpener,
        Action2,
        Handler2, LifecycleListener,
        BitmapSource {
    // kind selects the role this holder plays; primary and secondary hold the state of that role
    public int kind;
    public Object primary;
    public Object secondary;

    /**
     * Builds default state for a kind; any kind not listed below falls to the default branch and
     * gets an empty HashSet and ArrayList.
     */
    public StateHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 3:
                primary = new ReentrantReadWriteLock();
                secondary = null;
                break;
            case 5:
                secondary = new ReferenceQueue<>();
                // Capacity 16, load factor 0.75 and concurrency level 16, paired with a reference
                // queue kept in secondary.
                primary = new ConcurrentHashMap<>(16, 0.75f, 16);
                break;

            case 17:
                primary = new IntervalTimer(250);
                secondary = new IntervalTimer(100);
                break;
            case 18:
                // Kind 18 fills one PacketQueue per Code in Code.VALUES, so queueFor returns a
                // queue for each of those codes; the secondary map starts empty.
                primary = new HashMap<Code, PacketQueue>();
                secondary = new HashMap<>();
                for (Code tag : Code.VALUES) {
                    ((HashMap<Code, PacketQueue>) primary).put(tag, new PacketQueue(tag));
                }
                break;
            case 25:
                primary = new ArrayList<>();
                secondary = new HashMap<>();
                break;
            case 8:
                // Five slots indexed by the byte id passed to getStorage; only slots 2, 3 and 4
                // are filled here, each only when its path preference is set, so slots 0 and 1
                // stay null.
                primary = new BaseCache[5];
                secondary = new ArrayBase<BaseCache>();
                if (AppState.prefs.slot2Path != null) {
                    MappedCache mappedCache = new MappedCache((byte) 2, 62914560);
                    mappedCache.indexStats = new CacheStats();
                    mappedCache.dataStats = new CacheStats();
                    mappedCache.lookupStats = new CacheStats();
                    ((BaseCache[]) primary)[2] = mappedCache;
                }
                if (AppState.prefs.slot3Path != null) {
                    DiskCache diskCache = new DiskCache((byte) 3, 47185920);
                    diskCache.headerStats = new CacheStats();
                    diskCache.bodyStats = new CacheStats();
                    ((BaseCache[]) primary)[3] = diskCache;
                }
                if (AppState.prefs.slot4Path != null) {
                    StreamCache streamCache = new StreamCache((byte) 4, 62914560);
                    streamCache.inputStats = new CacheStats();
                    streamCache.outputStats = new CacheStats();
                    streamCache.seekStats = new CacheStats();
                    ((BaseCache[]) primary)[4] = streamCache;
                }
                // The one-shot regenerate flag is set back to false and the config saved before
                // any cache is prepared.
                if (DateFormats.modelCacheRegenerate) {
                    DateFormats.modelCacheRegenerate = false;
                    DateFormats.saveConfig();
                }
                // With the cache feature off, no cache is prepared and the secondary list stays
                // empty; otherwise each non-null slot is prepared if needed, and one whose
                // prepare() returns false goes into the secondary list.
                if (DateFormats.modelCacheEnabled) {
                    for (BaseCache c : (BaseCache[]) primary) {
                        if (c != null) {
                            if (!c.isPrepared()) {
                                c.prepare();
                            }
                            if (!c.prepare()) {
                                ((ArrayBase<BaseCache>) secondary).add(c);
                            }
                        }
                    }
                }
                break;
            case 9:
                // One working matrix plus 32 spares, all returned to identity by reset().
                primary = new TransformMatrix();
                secondary = new TransformMatrix[32];
                for (int i = 0; i < ((TransformMatrix[]) secondary).length; i++) {
                    ((TransformMatrix[]) secondary)[i] = new TransformMatrix();
                }
                break;
            default:
                primary = new HashSet<>();
                secondary = new ArrayList<>();
        }
    }

    /**
     * Kind 29 reads length signed 16-bit values into an int array; getShort sign-extends, so the
     * bytes 0xFFFF become -1.
     */
    public StateHolder(ChartInfo present, int offset, int length, ByteBuffer buffer) {
        kind = 29;
        secondary = present;
        primary = new int[length];
        // The offset is absolute, while the buffer starts at the layout base, so it must be at
        // least headerSize. Reading advances the buffer by 2 × length bytes.
        buffer.position(offset - present.layout.headerSize);
        // For example offset 40 with headerSize 8 starts at buffer position 32, and length 3 reads
        // positions 32 to 37.
        for (int i = 0; i < length; i++) {
            ((int[]) primary)[i] = buffer.getShort();
        }
    }

    public StateHolder(TimeSpan layout) {
        kind = 19;
        primary = layout;
        // The LinkedHashMap keeps insertion order, which getValues relies on.
        secondary = new LinkedHashMap<>();
    }

    /** Kind 19 (a party room): its entries, in the order they were put. */
    public EntryBundle[] getValues() {
        // An empty map gives an empty array; the zero-length argument only sets the element type.
        return ((Map<Object, EntryBundle>) secondary).values().toArray(new EntryBundle[0]);
    }

    public StateHolder(BlockTransform transform, byte[] array) {
        kind = 24;
        // The length is checked before any field is set, so a rejected array leaves the holder
        // with only its kind.
        if (array.length != Callback5.template.length) {
            throw new IllegalArgumentException();
        }
        primary = transform;
        secondary = array;
    }

    public StateHolder(SpriteAtlas layout) {
        kind = 16;
        secondary = layout;
        primary = new ArrayBase();
    }

    /**
     * Argument order differs from the next constructor: here the first object goes to primary and
     * the last to secondary.
     */
    public StateHolder(Object state, int tag, Object history) {
        kind = tag;
        primary = state;
        secondary = history;
    }

    /**
     * Here the first object goes to secondary and the second to primary.
     */
    public StateHolder(Object obj, Object state, int kind) {
        this.kind = kind;
        secondary = obj;
        primary = state;
    }

    /**
     * Kind 1 leaves primary null; getPersistenceFile fills it with the file on first use.
     */
    public StateHolder(FirebaseApp firebaseApp) {
        kind = 1;
        secondary = firebaseApp;
    }

    /**
     * Entries are keyed by token, so a later slot with the same token replaces an earlier one.
     */
    public StateHolder(TypeEntry spec, ValueSlot[] component) {
        kind = 20;
        secondary = new HashMap<>();
        primary = spec;
        for (ValueSlot slot : component) {
            registerEntry(slot);
        }
    }

    /**
     * Loads the resource named desc plus ".nrm", so "main" reads "main.nrm". A RuntimeException
     * leaves primary null and keeps the exception in secondary, so callers can tell failure by a
     * non-null secondary.
     */
    public StateHolder(String desc) {
        kind = 4;
        try {
            PropertyValueSet values = new PropertyValueSet();
            values.load(BinaryData.openResource(null, null, desc.concat(".nrm"), true));
            primary = new ComponentHolder(values);
        } catch (RuntimeException e) {
            secondary = e;
        }
    }

    public StateHolder(String desc, int flag) {
        this(desc);
        kind = 4;
    }

    /**
     * Kind 15 keeps a set of visited unit ids and a level-sorted map of index tables, then walks
     * the graph from this unit at level 0.
     */
    public StateHolder(Unit3 unit) {
        kind = 15;
        primary = new ShortSet();
        secondary = new TreeMap<Integer, IndexTable>();
        addNode(0, unit);
    }

    /**
     * Recursive walk: parents go two levels down, effect targets two levels up, and the effect
     * slots themselves go at the odd level between. For example a root at 0 puts its parent at -2,
     * its slots at 1 and their units at 2. A null unit, from a missing parent or a failed lookup,
     * ends that branch.
     */
    public final void addNode(int level, Unit3 unit) {
        if (unit == null) {
            return;
        }

        // The id is marked visited before any recursion, so a cycle or a unit reached twice is
        // stored only once, at the level where it was first met.
        if (!((ShortSet) primary).contains(unit.unitId)) {
            ((ShortSet) primary).addValue(unit.unitId);
            // Gets or creates the table for this level; forward maps unit ids to units.
            IndexTable unitIdentifierizedUnitIdentifier1 = ((TreeMap<Integer, IndexTable>) secondary).get(level);

            if (unitIdentifierizedUnitIdentifier1 == null) {
                unitIdentifierizedUnitIdentifier1 = new IndexTable(level);
                ((TreeMap<Integer, IndexTable>) secondary).put(level, unitIdentifierizedUnitIdentifier1);
            }

            unitIdentifierizedUnitIdentifier1.forward.put(unit.unitId, unit);
            // The parent chain is walked fully before any effect of this unit.
            addNode(level - 2, unit.parent);

            // The loop reuses the unit variable for the looked-up target; the for-each already
            // holds its own iterator over the current unit's effects, so the walk is not
            // disturbed.
            for (PlayerSlot slot : (ArrayList<PlayerSlot>) unit.effects) {
                unit = ItemRegistry3.instance().findByCode(slot.flags);
                unitIdentifierizedUnitIdentifier1 = ((TreeMap<Integer, IndexTable>) secondary).get(level + 1);

                if (unitIdentifierizedUnitIdentifier1 == null) {
                    unitIdentifierizedUnitIdentifier1 = new IndexTable(level + 1);
                    ((TreeMap<Integer, IndexTable>) secondary).put(level + 1, unitIdentifierizedUnitIdentifier1);
                }

                // Slot records go in the backward map of the odd level, keyed by their flags; a
                // repeated flags value replaces the earlier slot.
                unitIdentifierizedUnitIdentifier1.backward.put(slot.flags, slot);
                addNode(level + 2, unit);
            }
        }

    }

    /**
     * Reads the odd table at level + 1, where addNode stores slots for units at level.
     */
    public final int getSize(int level) {
        IndexTable unit = ((TreeMap<Integer, IndexTable>) secondary).get(level + 1);
        // Gives 0 when the table is missing or both maps are empty; otherwise the larger map size
        // with the low bit set, so 4 gives 5 and 5 stays 5.
        return unit == null ? 0 : Math.max(unit.forward.size(), unit.backward.size()) == 0 ? 0 : Math.max(unit.forward.size(), unit.backward.size()) | 1;
    }

    /**
     * Parses a table set in the buffer's byte order into a kind-25 holder: primary lists the
     * readers in file order and secondary maps each vtableLength to its reader.
     */
    public static StateHolder parseFile(ByteBuffer data) {
        StateHolder pkgDefLoader = new StateHolder(25);

        short magic = data.getShort();

        // A mismatched magic stops parsing with a RuntimeException before any table is read.
        if (magic != 0x4241) {
            throw new RuntimeException(StringUtil.concat("Header magic mismatch = ", magic));
        }

        // The count is read unsigned and halved, so a stored 6 gives 3 tables.
        int tbl_count = (data.getShort() & 0xffff) / 2;
        int[] tbl_pos_arr = new int[tbl_count];
        int[] vtable_pos = new int[tbl_count];

        for (int i = 0; i < tbl_count; i++) {
            tbl_pos_arr[i] = data.getInt();
        }

        for (int i = 0; i < tbl_count; i++) {
            vtable_pos[i] = data.getInt();
        }

        // One int after the two position arrays is skipped.
        data.getInt();

        for (int i = 0; i < tbl_count; i++) {
            // Each table position is absolute from the start of the buffer.
            data.position(tbl_pos_arr[i]);

            BufferTableReader ba = new BufferTableReader();
            ba.listener = new ArrayBase(4);
            ba.offsets = new ArrayBase(4);
            ba.loaded = false;
            ba.tableStart = i;
            ba.vtableLength = data.getShort();
            data.getShort();
            ba.flagBits = data.getShort();

            // A negative flag value means the three header shorts are present but skipped, leaving
            // header unset.
            if (ba.flagBits >= 0) {
                ba.header = new Vector32(data.getShort(), data.getShort(), data.getShort());
            } else {
                data.getShort();
                data.getShort();
                data.getShort();
            }

            data.getShort();
            data.getShort();
            // The field offsets read below are relative to this position, just before fieldCount.
            int fields_start = data.position();
            ba.fieldCount = data.getShort();
            ba.version = data.get();
            data.get();

            int[] ofs_ofs = new int[4];
            for (int j = 0; j < ofs_ofs.length; j++) {
                ofs_ofs[j] = data.getInt();
            }

            // The int at vtable start + 8 is an offset relative to the vtable start; the buffer is
            // left there for the reader.
            data.position(vtable_pos[i] + 8);
            int vtab_ofs = data.getInt();
            data.position(vtable_pos[i] + vtab_ofs);

            ba.startOffset = vtable_pos[i];
            // Every reader shares the same buffer, so each later table moves the position seen by
            // earlier readers.
            ba.buffer = data;

            for (int j = 0; j < ofs_ofs.length; j++) {
                // Only offsets from 1 up to below the limit are kept, stored as absolute
                // positions: with fields_start 100, an offset of 20 becomes 120, while 0 is
                // dropped.
                if (data.limit() > ofs_ofs[j] && ofs_ofs[j] >= 1) {
                    ba.offsets.add(fields_start + ofs_ofs[j]);
                }
            }

            ((List) pkgDefLoader.primary).add(ba);
            ((Map) pkgDefLoader.secondary).put(ba.vtableLength, ba);
        }

        // If two tables share a vtableLength, the map keeps the last one while the list keeps
        // both.
        return pkgDefLoader;
    }

    public final void registerEntry(ValueSlot tag) {
        NamedEntry2 s = new NamedEntry2(tag);

        // Writes lock on the map itself, so concurrent registrations do not interleave.
        synchronized ((Map) secondary) {
            ((Map) secondary).put(tag.token, s);
        }
    }

    public final NamedEntry2[] allEntries() {
        return (NamedEntry2[]) ((Map) secondary).values().toArray(new NamedEntry2[0]);
    }

    /**
     * Returns null for a slot whose path was not configured; an index outside 0 to 4 throws
     * ArrayIndexOutOfBoundsException.
     */
    public final BaseCache getStorage(byte index) {
        return ((BaseCache[]) primary)[index];
    }

    @Override
    public final void invoke() {
        ((InputGate) primary).armed = true;
    }

    /**
     * Both kinds forward to handleKey, which checks only the holder's state and not the key.
     */
    @Override
    public final boolean isReady() {
        switch (kind) {
            case 11:
                return handleKey(0, false);
            default:
                return handleKey(0, false);
        }
    }

    @Override
    public final void onStart() {}

    @Override
    public final MutableFormatProps open2(Renderable visitor) {
        // The inner opener's result is returned as is; only the visitor is changed afterwards.
        MutableFormatProps result = ((StreamOpener) secondary).open2(visitor);
        ((DigitSink) visitor).advance(((MultiplierState) primary).exponent);

        if (((MultiplierState) primary).factor != null) {
            // The factor applies only to a value that is not zero, and a null factor leaves the
            // amount alone.
            if (!((DigitSink) visitor).isZero()) {
                ((DigitSink) visitor).setValue(((DigitSink) visitor).getValue().multiply(((MultiplierState) primary).factor));
            }
        }

        return result;
    }

    /**
     * Both branches need level info with a primary resource whose packed position matches the
     * watched object's status code.
     */
    @Override
    public final boolean handleKey(int key, boolean pressed) {
        switch (kind) {
            case 11: {
                EntityRegistry levelInfo = AppState.levelInfo;
                // Kind 11 reads the scene through the node listener and needs a non-zero node
                // state. Other kinds need the actor's target to be primary itself.
                return levelInfo != null && levelInfo.findPrimaryResource() != null
                        && AppState.levelInfo.findPrimaryResource().getPackedPosition() == ((WorldScene) ((NodeListener) secondary).target).getStatusCode()
                        && ((TrackNode) primary).state != 0;
            }
            default: {
                EntityRegistry levelInfo = AppState.levelInfo;
                return levelInfo != null && levelInfo.findPrimaryResource() != null
                        && AppState.levelInfo.findPrimaryResource().getPackedPosition() == ((PathActor) secondary).owner.getStatusCode()
                        && ((PathActor) secondary).target == (BaseEntity2) primary;
            }
        }
    }

    /**
     * Removes the model in primary from the scene's child list in secondary.
     */
    @Override
    public final void onEnd() {
        WorldScene container = (WorldScene) secondary;
        BaseModel widget = (BaseModel) primary;
        ((ArrayBase) container.children).removeValue(widget, true);
    }

    /**
     * Returns null for a code not in Code.VALUES when the holder was built.
     */
    public final PacketQueue queueFor(Code type) {
        return ((HashMap<Code, PacketQueue>) primary).get(type);
    }

    /**
     * Resets all 33 matrices of a kind-9 holder to identity with depth 0 and an empty transform
     * state.
     */
    public final void reset() {
        ((TransformMatrix) primary).idt();
        ((TransformMatrix) primary).depth = 0;
        ((TransformMatrix) primary).transformState.clear();

        for (int i = 0; i < ((TransformMatrix[]) secondary).length; i++) {
            ((TransformMatrix[]) secondary)[i].idt();
            ((TransformMatrix[]) secondary)[i].depth = 0;
            ((TransformMatrix[]) secondary)[i].transformState.clear();
        }

    }

    /**
     * Reads the whole file in 16 KB chunks and parses it as one JSON object. A missing file, read
     * error or malformed JSON gives an empty object, so every field takes its default: null
     * strings, status 0 and zero times.
     */
    public final PersistedInstallationEntry readPersistedInstallation() {
        JSONObject json;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[16384];

        try {
            try (FileInputStream inputStream = new FileInputStream(getPersistenceFile())) {
                while (true) {
                    int read = inputStream.read(buffer, 0, buffer.length);
                    if (read < 0) {
                        json = new JSONObject(byteArrayOutputStream.toString());
                        break;
                    }
                    byteArrayOutputStream.write(buffer, 0, read);
                }
            }
        } catch (IOException | JSONException unused) {
            // FileNotFoundException is an IOException, so a first run with no file lands here.
            json = new JSONObject();
        }

        String optString = json.optString("Fid", null);
        // Status is the enum ordinal written by persistInstallation, so the order of
        // RegisterStatus values must not change; an ordinal outside the array throws
        // ArrayIndexOutOfBoundsException.
        int optInt = json.optInt("Status", 0);
        String optString2 = json.optString("AuthToken", null);
        String optString3 = json.optString("RefreshToken", null);
        long optLong = json.optLong("TokenCreationEpochInSecs", 0);
        long optLong2 = json.optLong("ExpiresInSecs", 0);
        String optString4 = json.optString("FisError", null);
        int defaultFlags = PersistedInstallationEntry.DEFAULT_FLAGS;
        FileStore persistedInstallationEntry$Builder = new FileStore(8);
        persistedInstallationEntry$Builder.tokenCreationEpochSecs = 0L;
        persistedInstallationEntry$Builder.setRegistrationStatus(RegisterStatus.ATTEMPT_MIGRATION);
        persistedInstallationEntry$Builder.expiresInSecs = 0L;
        persistedInstallationEntry$Builder.firebaseInstallationId = optString;
        RegisterStatus[] values = RegisterStatus.values();
        // This replaces the ATTEMPT_MIGRATION status set just above.
        persistedInstallationEntry$Builder.setRegistrationStatus(values[optInt]);
        persistedInstallationEntry$Builder.authToken = optString2;
        persistedInstallationEntry$Builder.refreshToken = optString3;
        persistedInstallationEntry$Builder.tokenCreationEpochSecs = optLong;
        persistedInstallationEntry$Builder.expiresInSecs = optLong2;
        persistedInstallationEntry$Builder.fisError = optString4;
        return persistedInstallationEntry$Builder.build();
    }

    /**
     * Double-checked lazy creation: the lock is taken only while the file is still null, and the
     * second check stops two threads from building it twice.
     */
    public final File getPersistenceFile() {
        if (((File) primary) == null) {
            synchronized (this) {
                if (((File) primary) == null) {
                    FirebaseApp firebaseApp = ((FirebaseApp) secondary);
                    firebaseApp.checkNotDeleted();
                    File filesDir = firebaseApp.applicationContext.getFilesDir();
                    // The name embeds the app's persistence key, so each app instance gets its own
                    // file.
                    primary = new File(filesDir, "PersistedInstallation." + ((FirebaseApp) secondary).getPersistenceKey() + ".json");
                }
            }
        }
        return (File) primary;
    }

    /**
     * Writes the entry as JSON to a temp file in the files directory, then renames it over the
     * persistence file, so a reader sees either the old or the new content.
     */
    public final void persistInstallation(PersistedInstallationEntry persistedInstallationEntry) {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("Fid", persistedInstallationEntry.firebaseInstallationId);
            // Status is stored as the ordinal, matching the index lookup in
            // readPersistedInstallation.
            jSONObject.put("Status", persistedInstallationEntry.registrationStatus.ordinal());
            jSONObject.put("AuthToken", persistedInstallationEntry.authToken);
            jSONObject.put("RefreshToken", persistedInstallationEntry.refreshToken);
            jSONObject.put("TokenCreationEpochInSecs", persistedInstallationEntry.tokenCreationEpochSecs);
            jSONObject.put("ExpiresInSecs", persistedInstallationEntry.expiresInSecs);
            jSONObject.put("FisError", persistedInstallationEntry.fisError);

            FirebaseApp firebaseApp = ((FirebaseApp) secondary);
            firebaseApp.checkNotDeleted();
            // A null value passed to put removes the key, and the reader then gets its default.
            File createTempFile = File.createTempFile("PersistedInstallation", "tmp", firebaseApp.applicationContext.getFilesDir());
            FileOutputStream fileOutputStream = new FileOutputStream(createTempFile);
            try {
                fileOutputStream.write(jSONObject.toString().getBytes("UTF-8"));
            } finally {
                fileOutputStream.close();
            }
            // When the rename fails an IOException is thrown, and the catch below ends the method
            // without rethrowing.
            if (createTempFile.renameTo(getPersistenceFile())) {
                return;
            }
            throw new IOException("unable to rename the tmpfile to PersistedInstallation");
        } catch (JSONException | IOException e) {
        }
    }

    /**
     * Blocks until this process holds an exclusive lock on a lock file in the files directory.
     * Returns a kind-0 holder with the channel in primary and the lock in secondary, or null on
     * failure, so callers must check for null.
     */
    public static StateHolder acquireProcessLock(Context context) {

        FileChannel fileChannel = null;
        FileLock lock = null;

        try {
            File fidLockFile = new File(context.getFilesDir(), "generatefid.lock");
            RandomAccessFile randomAccessFile = new RandomAccessFile(fidLockFile, "rw");
            fileChannel = randomAccessFile.getChannel();
            // OverlappingFileLockException is thrown when this JVM already holds a lock on the
            // file.
            lock = fileChannel.lock();
            return new StateHolder(fileChannel, 0, lock);
        } catch (IOException | Error | OverlappingFileLockException exception) {
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", exception);

            if (lock != null) {
                try {
                    lock.release();
                } catch (IOException e) {
                    // ignored
                }
            }
            if (fileChannel != null) {
                try {
                    fileChannel.close();
                } catch (IOException e) {
                    // ignored
                }
            }
            // By this point whatever had been acquired has been released and closed.
            return null;
        }

    }

    /**
     * The lock is released before its channel is closed; the holder must come from
     * acquireProcessLock.
     */
    public final void releaseLock() {
        try {
            ((FileLock) secondary).release();
            ((FileChannel) primary).close();
        } catch (IOException ex) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", ex);
        }
    }

    /**
     * Kinds 21 and 22 forward to their source, and the other kinds compose images from entries of
     * the directory in primary.
     */
    @Override
    public final Bitmap2 createPixmap() {
        switch (kind) {
            case 21:
                return ((SegmentSource) primary).getNative();
            case 22:
                return ((PngLoader) primary).getNative();
            case 26: {
                // Two layers are drawn at the origin in order, so the second covers the first
                // where it is opaque; each layer is disposed once drawn.
                Bitmap2 canvas = new Bitmap2(256, 168, PixelFormat.RGBA8888);
                PaletteDecoder palette = new PaletteDecoder((((RomDirectory) primary).getEntry(0)));
                ImageDecoder image = new ImageDecoder(((RomDirectory) primary).getEntry(7), false);
                BitmapComposer tiles = new BitmapComposer(((RomDirectory) primary).getEntry(16), false);
                Bitmap2 layer = tiles.compose(palette, image);
                canvas.drawPixmap(layer, 0, 0);
                layer.dispose();
                image = new ImageDecoder(((RomDirectory) primary).getEntry(5), false);
                tiles = new BitmapComposer(((RomDirectory) primary).getEntry(17), false);
                layer = tiles.compose(palette, image);
                canvas.drawPixmap(layer, 0, 0);
                layer.dispose();
                return canvas;
            }
            case 27: {
                // Kind 27 returns the composed bitmap directly with no fixed-size canvas, and the
                // caller owns it.
                PaletteDecoder palette = new PaletteDecoder(((RomDirectory) primary).getEntry(20));
                ImageDecoder image = new ImageDecoder(((RomDirectory) primary).getEntry(10), false);
                BitmapComposer tiles = new BitmapComposer(((RomDirectory) primary).getEntry(11), false);
                return tiles.compose(palette, image);
            }
            // The default kind shares one palette and one image between both layers, changing only
            // the tile entry.
            default: {
                Bitmap2 canvas = new Bitmap2(256, 168, PixelFormat.RGBA8888);
                PaletteDecoder palette = new PaletteDecoder((((RomDirectory) primary).getEntry(0)));
                ImageDecoder image = new ImageDecoder(((RomDirectory) primary).getEntry(19), false);
                BitmapComposer tiles = new BitmapComposer(((RomDirectory) primary).getEntry(22), false);
                Bitmap2 layer = tiles.compose(palette, image);
                canvas.drawPixmap(layer, 0, 0);
                layer.dispose();
                tiles = new BitmapComposer(((RomDirectory) primary).getEntry(24), false);
                layer = tiles.compose(palette, image);
                canvas.drawPixmap(layer, 0, 0);
                layer.dispose();
                return canvas;
            }

        }
    }
}
