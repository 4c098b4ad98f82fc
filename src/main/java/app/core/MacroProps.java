package app.core;

import app.core.Tu1;
import java.util.Objects;

import java.math.RoundingMode;

/**
 * Value holder compared field by field; ttlMillis takes no part in equality or hashing.
 */
public final class MacroProps implements Cloneable {

    public MeasureUnit defaultValue;
    public Long ttlMillis;
    public String tag;
    public RetryMode layout;
    public Boolean enabled;
    public MeasureUnit unit;
    public RoundingMode roundingMode;
    public Object rawValue;
    public Object extra;
    public Base sizing;
    public FontDefaults format;
    public DigitsFormat sorting;
    public ScaleMode scale;
    public Keys encoder;
    public PluralRules filter;
    public RangeSpec range;
    public String label;
    public TextWrapConfig lookup;
    public TextSource2 binding;
    public PatternHolder mapper;

    @Override
    public final Object clone() {
        try {
            // super.clone() makes a shallow copy, so the clone shares every referenced object with
            // the original.
            return (MacroProps) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot be reached while this class implements Cloneable.
            throw new AssertionError(e);
        }
    }

    // ttlMillis is deliberately left out of equality and hashing
    @Override
    public final boolean equals(Object other) {
        // A null field compares equal only to null in the other snapshot.
        if (other == null) {
            return false;
        }
        if (this == other) {
            return true;
        }
        if (!(other instanceof MacroProps)) {
            return false;
        }
        MacroProps snapshot = (MacroProps) other;
        if (!(Objects.equals(this.sizing, snapshot.sizing) && Objects.equals(this.unit, snapshot.unit) && Objects.equals(this.defaultValue, snapshot.defaultValue) && Objects.equals(this.format, snapshot.format))) {
            return false;
        }
        if (!(Objects.equals(this.roundingMode, snapshot.roundingMode) && Objects.equals(this.rawValue, snapshot.rawValue) && Objects.equals(this.lookup, snapshot.lookup))) {
            return false;
        }
        if (!(Objects.equals(this.mapper, snapshot.mapper) && Objects.equals(this.extra, snapshot.extra))) {
            return false;
        }
        if (!(Objects.equals(this.range, snapshot.range) && Objects.equals(this.label, snapshot.label) && Objects.equals(this.sorting, snapshot.sorting))) {
            return false;
        }
        if (!(Objects.equals(this.enabled, snapshot.enabled) && Objects.equals(this.layout, snapshot.layout) && Objects.equals(this.binding, snapshot.binding))) {
            return false;
        }
        if (!(Objects.equals(this.scale, snapshot.scale) && Objects.equals(this.tag, snapshot.tag) && Objects.equals(this.filter, snapshot.filter))) {
            return false;
        }
        if (Objects.equals(this.encoder, snapshot.encoder)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes exactly the fields that equals compares, leaving out ttlMillis. A field added to one
        // method must be added to the other. Mutating any field changes the hash, so a snapshot
        // must not be mutated while it sits in a hash-based collection.
        return Objects.hash(this.sizing, this.unit, this.defaultValue, this.format, this.roundingMode, this.rawValue, this.lookup, this.mapper, this.extra, this.range, this.label, this.sorting, this.enabled, this.layout, this.binding, this.scale, this.tag, this.filter, this.encoder);
    }
}
