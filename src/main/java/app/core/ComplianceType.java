package app.core;

/**
 * The kind of compliance hold the login server names (by label) for a refused session: COPPA,
 * shown as a plain error, or another kind, shown in a ComplianceDialog.
 */
public enum ComplianceType {
    COPPA,
    /** A label the client does not know. */
    OTHER;

    /** The text id of the hold's message; the code does not give it, so it shows as its number. */
    public final int messageKey = -1;

    /** The kind whose name the label is (any letter case); OTHER for any other label. */
    public static ComplianceType parse(String label) {
        for (ComplianceType type : values()) {
            if (type.name().equalsIgnoreCase(label)) {
                return type;
            }
        }
        return OTHER;
    }
}
