package app.core;

/**
 * Collects a rollout assignment's fields as they are read from a stored report; build checks that
 * each one was given and makes the RolloutAssignment.
 */
public final class AssignmentBuilder {
    public RolloutVariant rolloutVariant;
    public String parameterKey;
    public String parameterValue;
    public long templateVersion;
    /** Bit 0: templateVersion was read (a long has no null to tell). */
    public byte setFlags;

    public RolloutAssignment build() {
        if (this.setFlags == 1 && this.rolloutVariant != null && this.parameterKey != null && this.parameterValue != null) {
            return new RolloutAssignment(this.rolloutVariant, this.parameterKey, this.parameterValue, this.templateVersion);
        }
        // Lists every absent field, e.g. "Missing required properties: parameterKey templateVersion".
        StringBuilder missing = new StringBuilder();
        if (this.rolloutVariant == null) {
            missing.append(" rolloutVariant");
        }
        if (this.parameterKey == null) {
            missing.append(" parameterKey");
        }
        if (this.parameterValue == null) {
            missing.append(" parameterValue");
        }
        if ((this.setFlags & 1) == 0) {
            missing.append(" templateVersion");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
    }
}
