package app.core;

import app.core.Tu1;
import java.util.Objects;

import java.math.RoundingMode;

/**
 * Value holder compared field by field; limit takes no part in equality or hashing.
 */
public final class Snapshot2 implements Cloneable {

    public Tu1 secondaryUnit;
    public Long limit;
    public String tag;
    public RetryMode retryMode;
    public Boolean enabled;
    public Tu1 unit;
    public RoundingMode roundingMode;
    public Object firstValue;
    public Object secondValue;
    public Base numberContext;
    public FontDefaults fontDefaults;
    public FormatOption formatOption;
    public ScaleMode scaleMode;
    public Keys keys;
    public Selector3 selector;
    public RangeSpec rangeSpec;
    public String label;
    public TextWrapConfig textWrapConfig;
    public TextSource2 textSource;
    public PatternHolder patternHolder;

    @Override
    public final Object clone() {
        try {
            // super.clone() makes a shallow copy, so the clone shares every referenced object with
            // the original.
            return (Snapshot2) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot be reached while this class implements Cloneable.
            throw new AssertionError(e);
        }
    }

    // limit is deliberately left out of equality and hashing
    @Override
    public final boolean equals(Object other) {
        // A null field compares equal only to null in the other snapshot.
        if (other == null) {
            return false;
        }
        if (this == other) {
            return true;
        }
        if (!(other instanceof Snapshot2)) {
            return false;
        }
        Snapshot2 snapshot = (Snapshot2) other;
        if (!(Objects.equals(this.numberContext, snapshot.numberContext) && Objects.equals(this.unit, snapshot.unit) && Objects.equals(this.secondaryUnit, snapshot.secondaryUnit) && Objects.equals(this.fontDefaults, snapshot.fontDefaults))) {
            return false;
        }
        if (!(Objects.equals(this.roundingMode, snapshot.roundingMode) && Objects.equals(this.firstValue, snapshot.firstValue) && Objects.equals(this.textWrapConfig, snapshot.textWrapConfig))) {
            return false;
        }
        if (!(Objects.equals(this.patternHolder, snapshot.patternHolder) && Objects.equals(this.secondValue, snapshot.secondValue))) {
            return false;
        }
        if (!(Objects.equals(this.rangeSpec, snapshot.rangeSpec) && Objects.equals(this.label, snapshot.label) && Objects.equals(this.formatOption, snapshot.formatOption))) {
            return false;
        }
        if (!(Objects.equals(this.enabled, snapshot.enabled) && Objects.equals(this.retryMode, snapshot.retryMode) && Objects.equals(this.textSource, snapshot.textSource))) {
            return false;
        }
        if (!(Objects.equals(this.scaleMode, snapshot.scaleMode) && Objects.equals(this.tag, snapshot.tag) && Objects.equals(this.selector, snapshot.selector))) {
            return false;
        }
        if (Objects.equals(this.keys, snapshot.keys)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes exactly the fields that equals compares, leaving out limit. A field added to one
        // method must be added to the other. Mutating any field changes the hash, so a snapshot
        // must not be mutated while it sits in a hash-based collection.
        return Objects.hash(this.numberContext, this.unit, this.secondaryUnit, this.fontDefaults, this.roundingMode, this.firstValue, this.textWrapConfig, this.patternHolder, this.secondValue, this.rangeSpec, this.label, this.formatOption, this.enabled, this.retryMode, this.textSource, this.scaleMode, this.tag, this.selector, this.keys);
    }
}
