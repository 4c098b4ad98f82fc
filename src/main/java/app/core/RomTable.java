/*
 * Wraps one Map whose use depends on the caller. putAll and getOrCreate store Tier4 objects keyed
 * by level * 16 plus group index. addEntry and addToMultiMap treat it as a two-level map from
 * TimeSpan to ClauseKey to a list.
 */
package app.core;


import java.util.AbstractCollection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java.util.Collections;
public final class RomTable {
    public final Map table;

    /**
     * Every argument except 1 starts an empty HashMap. Argument 1 fills the map from the
     * "alias/unit" entries of an ICU data bundle and wraps it read-only, so later put calls throw
     * UnsupportedOperationException.
     */
    public RomTable(int i) {
        switch (i) {
            case 0:
                this.table = new HashMap();
                return;
            case 1: {
                DataResourceBundle bundle = (DataResourceBundle) ResourceBundleBase.getBundle("com/ibm/icu/impl/data/icudata", "metadata");
                AliasRuleReader reader = new AliasRuleReader((Object) null);
                bundle.readAll("alias/unit", reader);
                this.table = Collections.unmodifiableMap((Map) reader.target);
                return;
            }
            case 2:
                this.table = new HashMap();
                return;
            case 3:
                this.table = new HashMap();
                return;
            default:
                this.table = new HashMap();
                return;
        }
    }

    public final void putAll(Tier4... tiers) {
        for (Tier4 tier : tiers) {
            // Level 2 with group index 5 gives key 37. Keys stay distinct only while group indexes
            // lie in 0 to 15, and a later tier with the same key replaces the earlier one.
            this.table.put(Integer.valueOf((tier.level * 16) + tier.group.index), tier);
        }
    }

    /**
     * Creates the inner map and list on first use through SerializerFunction, then appends b, so
     * duplicate values are kept.
     */
    public final void addEntry(TimeSpan a, ClauseKey struct25, TimeSpan b) {
        ((List) ((Map) this.table.computeIfAbsent(a, new SerializerFunction(13))).computeIfAbsent(struct25, new SerializerFunction(14))).add(b);
    }

    /**
     * Like addEntry but adds every element of the collection; a missing list is built by
     * FunctionDispatcher, which is also given the collection.
     */
    public final void addToMultiMap(TimeSpan a, ClauseKey struct25, AbstractCollection abstractCollection) {
        ((List) ((Map) this.table.computeIfAbsent(a, new SerializerFunction(12))).computeIfAbsent(struct25, new FunctionDispatcher(8, abstractCollection))).addAll(abstractCollection);
    }

    /**
     * Groups that are not leveled always use level 0. A missing tier is created with priority -1,
     * key ZERO and threshold 500, then stored, so later calls return the same instance.
     */
    public final Tier4 getOrCreate(byte b, EpisodeType transform) {
        if (!transform.leveled) {
            b = (byte) 0;
        }
        // Level 3 with index 2 gives 50; an unleveled group with index 2 always gives 2.
        int key = (b * 16) + transform.index;
        Tier4 mapEntryTransform = (Tier4) this.table.get(Integer.valueOf(key));
        if (mapEntryTransform != null) {
            return mapEntryTransform;
        }
        TimeSpan zero = TimeSpan.ZERO;
        mapEntryTransform = new Tier4();
        mapEntryTransform.priority = -1;
        mapEntryTransform.key = zero;
        mapEntryTransform.group = transform;
        mapEntryTransform.level = b;
        mapEntryTransform.threshold = 500.0f;
        this.table.put(Integer.valueOf(key), mapEntryTransform);
        return mapEntryTransform;
    }
}
