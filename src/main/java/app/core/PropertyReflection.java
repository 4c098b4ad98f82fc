/*
 * Represents a property reference whose payload is the simple class name of its target. equals,
 * hashCode and toString forward to isSameProperty, computeHash and describeProperty, which all use
 * the reflection object from getReflection, cached in delegate.
 */
package app.core;

public abstract class PropertyReflection extends TypedReference implements GameMarker, ValueSource3 {
    public final boolean useCache;

    public PropertyReflection(Object receiver) {
        super(receiver, ClassNames.class, "classSimpleName", "getClassSimpleName(Ljava/lang/Object;)Ljava/lang/String;", true);
        // useCache is always false, so getReflection always reads or fills delegate.
        useCache = false;
    }

    @Override
    public final Object getPayload() {
        return this.target.getClass().getSimpleName();
    }

    @Override
    public final boolean equals(Object other) {
        return isSameProperty(other);
    }

    @Override
    public final int hashCode() {
        return computeHash();
    }

    @Override
    public final String toString() {
        return describeProperty();
    }

    public final boolean isSameProperty(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof PropertyReflection) {
            PropertyReflection that = (PropertyReflection) other;
            // Two instances match when their resolved reflection, name, descriptor and target
            // agree; the hash leaves out target, so equal objects still share a hash.
            return resolveReflection().equals(that.resolveReflection()) &&
                    this.name.equals(that.name) &&
                    this.descriptor.equals(that.descriptor) &&
                    ObjectUtils.areEqual(this.target, that.target);
        }
        if (other instanceof GameMarker) {
            return other.equals(getReflection());
        }
        return false;
    }

    public final int computeHash() {
        return (((resolveReflection().hashCode() * 31) + this.name.hashCode()) * 31) + this.descriptor.hashCode();
    }

    public final String describeProperty() {
        Reference reflection = getReflection();
        // Since computeReflection returns this, the fallback text is used unless delegate already
        // held another reference: "property " followed by the name and the note that reflection is
        // unavailable.
        if (reflection != this) {
            return reflection.toString();
        }
        StringBuilder sb = new StringBuilder();
        sb.append("property ");
        return DuelUtils.appendPair(sb, this.name, " (Kotlin reflection is not available)");
    }

    public final Reference getReflection() {
        if (useCache) {
            return this;
        }
        Reference existing = this.delegate;
        if (existing != null) {
            return existing;
        }
        Reference computed = computeReflection();
        this.delegate = computed;
        return computed;
    }

    public final Reference computeReflection() {
        return this;
    }
}
