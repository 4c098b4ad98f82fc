/*
 * Value pair of a result and a cancellation callback, compared field by field.
 */
package app.core;

public final class CompletedWithCancellation {
    public final Object result;
    public final ValueFunction onCancellation;

    public CompletedWithCancellation(Object result, ValueFunction onCancellation) {
        this.result = result;
        this.onCancellation = onCancellation;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CompletedWithCancellation)) {
            return false;
        }
        CompletedWithCancellation completedWithCancellation = (CompletedWithCancellation)other;
        if (!GameDataKt.equalsNullable(this.result, completedWithCancellation.result)) {
            return false;
        }
        if (!GameDataKt.equalsNullable(this.onCancellation, completedWithCancellation.onCancellation)) {
            return false;
        }
        return true;
    }

    /**
     * Computes 31 times the result's hash (0 for a null result) plus the callback's hash, so it
     * uses the same two fields that equals compares.
     */
    public int hashCode() {
        Object object = this.result;
        int n = (object != null ? object.hashCode() : 0) * 31;
        return this.onCancellation.hashCode() + n;
    }

    public String toString() {
        return "CompletedWithCancellation(result=" + this.result + ", onCancellation=" + this.onCancellation + ")";
    }
}
