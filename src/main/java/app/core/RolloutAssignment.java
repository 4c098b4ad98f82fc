/*
 * Immutable value holding a rollout variant, a parameter key and value, and a template version,
 * with equality, hashing and the text form all built from those four fields.
 */
package app.core;

public final class RolloutAssignment extends BaseShape {
    public final RolloutVariant rolloutVariant;
    public final String parameterKey;
    public final String parameterValue;
    public final long templateVersion;

    public RolloutAssignment(RolloutVariant rolloutVariant, String parameterKey, String parameterValue, long templateVersion) {
        this.rolloutVariant = rolloutVariant;
        this.parameterKey = parameterKey;
        this.parameterValue = parameterValue;
        this.templateVersion = templateVersion;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof BaseShape) {
            // Equality needs all four fields to match: templateVersion is compared with == as a
            // primitive, and the other three use their own equals.
            RolloutAssignment rolloutAssignment = (RolloutAssignment) ((BaseShape) obj);
            if (rolloutVariant.equals(rolloutAssignment.rolloutVariant) && parameterKey.equals(rolloutAssignment.parameterKey) && parameterValue.equals(rolloutAssignment.parameterValue) && templateVersion == rolloutAssignment.templateVersion) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts from the variant's hash XORed with 1000003. For each further field it multiplies
        // by 1000003 and XORs that field's hash in, and the last product is then combined with the
        // version.
        int hashCode = (((((rolloutVariant.hashCode() ^ 1000003) * 1000003) ^ parameterKey.hashCode()) * 1000003) ^ parameterValue.hashCode()) * 1000003;
        // The long version is folded to an int by XORing its high 32 bits onto its low bits, so
        // both halves affect the hash.
        long j = templateVersion;
        return hashCode ^ ((int) (j ^ (j >>> 32)));
    }

    @Override
    public final String toString() {
        return ViewUtils3.appendLong(new StringBuilder("RolloutAssignment{rolloutVariant=").append(rolloutVariant).append(", parameterKey=")
                .append(parameterKey).append(", parameterValue=").append(parameterValue).append(", templateVersion="), templateVersion, "}");
    }
}
