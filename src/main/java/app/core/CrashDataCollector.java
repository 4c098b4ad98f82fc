/*
 * One class serving three roles, chosen by the constructor and recorded in type: 0 resolves
 * whether Crashlytics automatic data collection is enabled, 1 holds per-lane frame slots for an
 * item, and 2 describes a file's metadata. The untyped fields are cast differently in each role,
 * so a method is only valid for the role whose constructor filled them. In role 0, a stored
 * preference wins over the manifest flag, and a null override falls back to the app-wide Firebase
 * setting. In role 1, the first frame read or flush asks the renderer to load frames once, and
 * setEntry and setBitSet fill lanes lazily.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.LinkedHashMap;
import java.util.Map;

public final class CrashDataCollector {
    /** Role of this instance: 0 = Crashlytics data collection state, 1 = slot table, 2 = file metadata. */
    public int type;

    /**
     * Role 0: lock object; role 1: SlotTable4 lanes; role 2: createdAt.
     */
    public final Object slots;
    public final Object prefs;
    public final Object source;
    /**
     * Role 1: renderer that loads frames (null until set); role 2: lastAccessedAt.
     */
    public Object callback;
    /**
     * Role 0: task completed once collection is enabled; role 1: per-lane BitSets, allocated on
     * first setBitSet; role 2: lastModifiedAt.
     */
    public Object aux;
    public boolean regularFile;
    /**
     * Role 0: true when the override came from the manifest; role 1: true once frame loading has
     * been scheduled; role 2: is-directory flag.
     */
    public boolean directory;

    public CrashDataCollector(FirebaseApp firebaseApp) {
        this.type = 0;
        this.slots = new Object();
        this.regularFile = false;
        this.directory = false;
        this.aux = new TaskCompletion();
        this.callback = new TaskCompletion();
        firebaseApp.checkNotDeleted();
        Context context = firebaseApp.applicationContext;
        this.source = firebaseApp;
        this.prefs = context.getSharedPreferences("com.google.firebase.crashlytics", 0);
        Boolean bool = null;
        // A stored preference value is not from the manifest, so the source flag stays false and
        // the logged source becomes "API".
        if (((SharedPreferences) this.prefs).contains("firebase_crashlytics_collection_enabled")) {
            this.directory = false;
            bool = Boolean.valueOf(((SharedPreferences) this.prefs).getBoolean("firebase_crashlytics_collection_enabled", true));
        }
        if (bool == null) {
            bool = readManifestFlag(context);
        }
        this.enabledOverride = bool;
        // Checked under the lock object so the enabled task is completed at most once here.
        synchronized (this.slots) {
            boolean isCollectionEnabled = isCollectionEnabled();
            if (isCollectionEnabled) {
                ((TaskCompletion) this.aux).trySetResult(null);
                this.regularFile = true;
            }
        }
    }

    /**
     * Each of the frameCount lanes gets its own 9-entry brushes array but shares
     * SlotTable4.slotPool until setEntry first writes to it.
     */
    public CrashDataCollector(ItemDef itemDef, CodecLevel codecLevel, byte frameCount) {
        this.type = 1;
        this.aux = null;
        this.callback = null;
        this.regularFile = false;
        this.directory = false;
        this.prefs = itemDef;
        this.source = codecLevel;
        this.slots = new SlotTable4[frameCount];
        for (int index = 0; index < frameCount; ++index) {
            SlotTable4[] lanes = (SlotTable4[]) this.slots;
            SlotTable4 lane = new SlotTable4();
            lane.brushes = new FrameInfo[9];
            lane.slots = SlotTable4.slotPool;
            lanes[index] = lane;
        }
    }

    public final void flushCallback(boolean z) {
        Marker18 marker = (Marker18) this.callback;
        // directory makes the request one-shot: the first call with a renderer set schedules the
        // load and later calls do nothing.
        if (marker != null && !this.directory) {
            AvatarRenderer renderer = (AvatarRenderer) marker;
            renderer.scheduleLoadFrames((ItemDef) this.prefs, (CodecLevel) this.source, z);
            this.directory = true;
        }
    }

    /**
     * Role 0: Boolean override, or null to defer to the global setting; role 1: per-lane "fully
     * set" flags from setBitSet; role 2: extras map.
     */
    public Object enabledOverride;

    public CrashDataCollector(boolean z, boolean z2, FilePath filePath, Long l, Long l2, Long l3, Long l4) {
        this(z, z2, filePath, l, l2, l3, l4, ContractDefaults.EMPTY);
    }

    public CrashDataCollector(boolean z, boolean z2, FilePath filePath, Long l, Long l2, Long l3, Long l4, Map map) {
        this.type = 2;
        GameDataKt.checkNotNullParam(map, "extras");
        this.regularFile = z;
        this.directory = z2;
        this.prefs = filePath;
        this.source = l;
        this.slots = l2;
        this.aux = l3;
        this.callback = l4;
        int size = map.size();
        // Empty extras share ContractDefaults.EMPTY, a single entry becomes a singleton map, and
        // two or more are copied into an insertion-ordered LinkedHashMap.
        this.enabledOverride = size != 0 ? size != 1 ? new LinkedHashMap(map) : Clock2.toSingletonMap(map) : ContractDefaults.EMPTY;
    }

    /**
     * Reads the app-wide flag under the settings object's own lock; an IllegalStateException, such
     * as from checkNotDeleted on a deleted app, counts as disabled.
     */
    public final boolean readInitState() {
        try {
            boolean d;
            FirebaseApp firebaseApp = (FirebaseApp) this.source;
            firebaseApp.checkNotDeleted();
            DataCollectionSettings dataCollectionSettings = (DataCollectionSettings) firebaseApp.configStorage.get();
            synchronized (dataCollectionSettings) {
                d = dataCollectionSettings.dataCollectionEnabled;
            }
            return d;
        } catch (IllegalStateException unused) {
            return false;
        }
    }

    public final synchronized boolean isCollectionEnabled() {
        boolean d;
        Boolean bool = (Boolean) this.enabledOverride;
        d = bool != null ? bool : readInitState();
        logCollectionState(d);
        return d;
    }

    public final void logCollectionState(boolean z) {
        // The source label is the manifest flag when an override exists and came from the
        // manifest, "API" for any other override, and the global setting when there is none.
        String.format("Crashlytics automatic data collection %s by %s.", z ? "ENABLED" : "DISABLED", this.enabledOverride != null ? this.directory ? "firebase_crashlytics_collection_enabled manifest flag" : "API" : "global Firebase setting");
        Log.isLoggable("FirebaseCrashlytics", 3);
    }

    public final Boolean readManifestFlag(Context context) {
        Boolean b;
        try {
            PackageManager packageManager = context.getPackageManager();
            b = null;
            if (packageManager != null) {
                // 128 is PackageManager.GET_META_DATA, needed for metaData to be filled in.
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 128);
                if (applicationInfo != null) {
                    BaseBundle bundle = applicationInfo.metaData;
                    if (bundle != null && bundle.containsKey("firebase_crashlytics_collection_enabled")) {
                        b = applicationInfo.metaData.getBoolean("firebase_crashlytics_collection_enabled");
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("FirebaseCrashlytics", "Could not read data collection permission from manifest", e);
            b = null;
        }
        // A missing package, manager, metadata bundle or key all end here, returning null and
        // clearing the manifest-source flag.
        if (b == null) {
            this.directory = false;
            return null;
        }
        this.directory = true;
        return Boolean.valueOf(Boolean.TRUE.equals(b));
    }

    public final void setEntry(byte b, byte b1, Frame2 sprite) {
        SlotTable4 lane = ((SlotTable4[]) this.slots)[b1];

        // While a lane still points at the shared pool it gets its own 9-entry array before the
        // first write, so writes never touch other lanes.
        if (lane.slots == SlotTable4.slotPool) {
            lane.slots = new Frame2[9];
        }

        lane.slots[b] = sprite;
    }

    public final Frame2 getEntry(byte frame, byte index) {
        // Same one-shot load request as flushCallback, always with false.
        if ((Marker18) this.callback != null && !this.directory) {
            AvatarRenderer renderer = (AvatarRenderer) this.callback;

            renderer.scheduleLoadFrames((ItemDef) this.prefs, (CodecLevel) this.source, false);
            this.directory = true;
        }

        // Only the lane index is range-checked; an out-of-range lane yields null.
        if (index < 0 || index >= ((SlotTable4[]) this.slots).length) {
            return null;
        }

        SlotTable4 lane = ((SlotTable4[]) this.slots)[index];

        return lane.slots[frame];
    }

    /**
     * Counts the non-null entries among the lane's 9 brushes, so the result is 0 to 9.
     */
    public final int countEntries(byte b) {
        SlotTable4 entry = ((SlotTable4[]) this.slots)[b];
        int n = 0;
        for (int i = 0; i < 9; i++) {
            if (entry.brushes[i] != null) {
                ++n;
            }
        }
        return n;
    }

    @Override
    public final String toString() {
        switch (this.type) {
            case 2: {
                // Only true flags and non-null values are listed, joined with ", " inside
                // "FileMetadata(" and ")"; extras appear only when non-empty.
                ArrayList arrayList = new ArrayList();
                if (this.regularFile) {
                    arrayList.add("isRegularFile");
                }
                if (this.directory) {
                    arrayList.add("isDirectory");
                }
                if ((Long) this.source != null) {
                    arrayList.add("byteCount=" + ((Long) this.source));
                }
                if ((Long) this.slots != null) {
                    arrayList.add("createdAt=" + ((Long) this.slots));
                }
                if ((Long) this.aux != null) {
                    arrayList.add("lastModifiedAt=" + ((Long) this.aux));
                }
                if ((Long) this.callback != null) {
                    arrayList.add("lastAccessedAt=" + ((Long) this.callback));
                }
                if (!((Map) this.enabledOverride).isEmpty()) {
                    arrayList.add("extras=" + ((Map) this.enabledOverride));
                }
                return ListUtils.joinToString(arrayList, ", ", "FileMetadata(", ")", null, 56);
            }
            default:
                return super.toString();
        }
    }

    public final void setBitSet(int i, BitSet bitSet) {
        // Both per-lane arrays are allocated together on the first call, sized to the number of
        // lanes.
        if ((BitSet[]) this.aux == null) {
            SlotTable4[] slotArray = (SlotTable4[]) this.slots;
            this.aux = new BitSet[slotArray.length];
            this.enabledOverride = new boolean[slotArray.length];
        }
        CodecLevel codecLevel = (CodecLevel) this.source;
        // A lane is flagged when bits 0 to maxBit-1 are all set: with maxSize 4 and minSize 2,
        // maxBit is 8, and a set with bits 0 to 7 on has nextClearBit(0) of 8, so it is flagged.
        int maxBit = codecLevel.maxSize * codecLevel.minSize;
        if (bitSet.nextClearBit(0) >= maxBit) {
            ((boolean[]) this.enabledOverride)[i] = true;
        }
        ((BitSet[]) this.aux)[i] = bitSet;
    }
}
