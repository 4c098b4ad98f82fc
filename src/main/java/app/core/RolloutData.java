/*
 * Holds one rollout assignment as an immutable value, compared and hashed by all five fields, so
 * equal assignments collapse to one entry in sets and map keys.
 */
package app.core;

/**
 * One rollout assignment as read from remote config: which rollout, which parameter and value,
 * which variant, and the template version it came from.
 */
public final class RolloutData {
    public final String rolloutId;
    public final String parameterKey;
    public final String parameterValue;
    public final String variantId;
    public final long templateVersion;

    public RolloutData(String rolloutId, String parameterKey, String parameterValue, String variantId, long templateVersion) {
        this.rolloutId = rolloutId;
        this.parameterKey = parameterKey;
        this.parameterValue = parameterValue;
        this.variantId = variantId;
        this.templateVersion = templateVersion;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof RolloutData)) {
            return false;
        }
        RolloutData that = (RolloutData) other;
        // Each string field is dereferenced here and in hashCode, so all four must be non-null.
        return rolloutId.equals(that.rolloutId) && parameterKey.equals(that.parameterKey)
                && parameterValue.equals(that.parameterValue) && variantId.equals(that.variantId)
                && templateVersion == that.templateVersion;
    }

    @Override
    public int hashCode() {
        // Each field's hash is folded in by multiplying the running value by 1000003 and xoring
        // the next hash, so the order of the fields changes the result.
        int h = (rolloutId.hashCode() ^ 1000003) * 1000003 ^ parameterKey.hashCode();
        h = (h * 1000003 ^ parameterValue.hashCode()) * 1000003 ^ variantId.hashCode();
        // The long version is folded to an int by xoring its high and low halves; for version 5
        // that gives 5.
        return h * 1000003 ^ (int) (templateVersion ^ (templateVersion >>> 32));
    }

    @Override
    public String toString() {
        return "RolloutAssignment{rolloutId=" + rolloutId + ", parameterKey=" + parameterKey + ", parameterValue="
                + parameterValue + ", variantId=" + variantId + ", templateVersion=" + templateVersion + "}";
    }
}
