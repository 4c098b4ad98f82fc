package app.core;

public class PlayerLevel {
    /** The player's count per kind; the signup forms take the highest as the player's level. */
    public byte[] counts = new byte[0];

    public int getLimit(int arg0) {
        return 0;
    }

    public boolean pendingCount() {
        return false;
    }

    public int getItemLimit() {
        return 0;
    }

    public int getCount() {
        return 0;
    }

    public boolean allows(byte arg0, short arg1) {
        return false;
    }

    public short readShort(byte arg0, short arg1) {
        return 0;
    }

    public boolean isUnlocked(byte arg0, short arg1) {
        return false;
    }

    public boolean hasFlag(byte arg0, short arg1) {
        return false;
    }

    public boolean checkFlag(byte arg0, short arg1) {
        return false;
    }

    /** Whether the server switched the feature on: the same flag that allows reads. */
    public boolean isFeatureEnabled(byte arg0, short arg1) {
        return allows(arg0, arg1);
    }
}
