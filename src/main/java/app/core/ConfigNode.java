/*
 * Resolves a chain of parent-linked nodes, each holding one keyed value, into a single MacroProps
 * and caches the result per node. resolve walks from this node toward the root. A key from 1 to 17
 * writes one field the first time that key is met, while key 0 copies a whole MacroProps into
 * fields that are still null. equals and hashCode both call resolve, so the merged result decides
 * identity rather than the shape of the chain, and the first use of either one runs the walk.
 */
package app.core;

import java.math.RoundingMode;

/**
 * Node in a parent chain holding one keyed value. resolve() merges the chain into a MacroProps, and
 * equality and hashing compare only that merged result.
 */
public abstract class ConfigNode {
    public final ConfigNode parent;
    public final int key;
    public final Object value;
    /**
     * The first resolve on this node fills this field and later calls return it unchanged. parent,
     * key and value are final, so the cached result stays tied to the same references. Concurrent
     * first calls may each build a MacroProps.
     */
    public volatile MacroProps cachedConfig;

    public ConfigNode(ConfigNode parent, int key, Object value) {
        this.parent = parent;
        this.key = key;
        this.value = value;
    }

    public final MacroProps resolve() {
        if (cachedConfig != null) {
            return cachedConfig;
        }

        MacroProps config = new MacroProps();
        ConfigNode current = this;
        // Holds one bit per key, set the first time a nonzero key is met, so nodes farther up with
        // that key are skipped. Keys up to 17 fit well inside the 64 bits.
        long seenKeys = 0;

        // Walks up the parent chain; the nearest node for each key wins, key 0 fills only unset fields.
        while (current != null) {
            int currentKey = current.key;
            if (currentKey != 0) {
                long keyBit = 1L << currentKey;
                if ((seenKeys & keyBit) != 0) {
                    current = current.parent;
                    continue;
                } else {
                    seenKeys |= keyBit;
                }
            }

            Object val = current.value;

            // Specific keys assign without checking for null, so a keyed node farther up replaces
            // a value that a nearer key-0 node supplied. Example: this node has key 3 with unit A,
            // its parent has key 3 with unit B, and the grandparent has key 0 with unit C and
            // format F. The walk sets unit A, skips B because bit 3 is already set, then the key-0
            // node adds format F and leaves unit at A.
            switch (currentKey) {
                // Key 0 must carry a MacroProps. It never enters seenKeys, so every key-0 node on
                // the chain contributes, filling only fields still null, nearest first.
                case 0: {
                    MacroProps src = (MacroProps) val;
                    if (config.format == null) config.format = src.format;
                    if (config.unit == null) config.unit = src.unit;
                    if (config.defaultValue == null) config.defaultValue = src.defaultValue;
                    if (config.sizing == null) config.sizing = src.sizing;
                    if (config.roundingMode == null) config.roundingMode = src.roundingMode;
                    if (config.rawValue == null) config.rawValue = src.rawValue;
                    if (config.lookup == null) config.lookup = src.lookup;
                    if (config.sorting == null) config.sorting = src.sorting;
                    if (config.extra == null) config.extra = src.extra;
                    if (config.range == null) config.range = src.range;
                    if (config.label == null) config.label = src.label;
                    if (config.mapper == null) config.mapper = src.mapper;
                    // enabled, binding and filter have no key of their own, so only key-0 nodes
                    // can set them.
                    if (config.enabled == null) config.enabled = src.enabled;
                    if (config.layout == null) config.layout = src.layout;
                    if (config.binding == null) config.binding = src.binding;
                    if (config.scale == null) config.scale = src.scale;
                    if (config.tag == null) config.tag = src.tag;
                    if (config.filter == null) config.filter = src.filter;
                    if (config.encoder == null) config.encoder = src.encoder;
                    if (config.ttlMillis == null) config.ttlMillis = src.ttlMillis;
                    break;
                }
                // Each cast throws ClassCastException when a node's value does not have the type
                // its key expects.
                case 1:
                    config.encoder = (Keys) val;
                    break;
                case 2:
                    config.format = (FontDefaults) val;
                    break;
                case 3:
                    config.unit = (MeasureUnit) val;
                    break;
                case 4:
                    config.sizing = (Base) val;
                    break;
                case 5:
                    config.roundingMode = (RoundingMode) val;
                    break;
                case 6:
                    config.rawValue = val;
                    break;
                case 7:
                    config.lookup = (TextWrapConfig) val;
                    break;
                case 8:
                    config.sorting = (DigitsFormat) val;
                    break;
                case 9:
                    config.extra = val;
                    break;
                case 10:
                    config.range = (RangeSpec) val;
                    break;
                case 11:
                    config.mapper = (PatternHolder) val;
                    break;
                case 12:
                    config.layout = (RetryMode) val;
                    break;
                case 13:
                    config.scale = (ScaleMode) val;
                    break;
                case 14:
                    config.ttlMillis = (Long) val;
                    break;
                case 15:
                    config.defaultValue = (MeasureUnit) val;
                    break;
                case 16:
                    config.tag = (String) val;
                    break;
                case 17:
                    config.label = (String) val;
                    break;
                default:
                    // Any key the switch does not list throws here when it is reached, so the walk
                    // stops and nothing is cached.
                    throw new AssertionError(ViewUtils3.concatWithInt("Unknown key: ", current.key));
            }

            current = current.parent;
        }

        cachedConfig = config;
        return config;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (!(o instanceof ConfigNode)) return false;
        ConfigNode that = (ConfigNode) o;
        // Nodes of any ConfigNode subclasses are equal when their merged results are equal, even
        // if their chains differ in length or order. What counts as equal therefore follows
        // MacroProps.equals.
        return this.resolve().equals(that.resolve());
    }

    @Override
    public final int hashCode() {
        // Hashes the same resolved MacroProps that equals compares, so hashing also triggers and
        // caches the walk.
        return this.resolve().hashCode();
    }
}
