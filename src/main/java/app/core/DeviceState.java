/*
 * Holds an immutable snapshot of battery level and velocity, proximity, orientation, RAM and disk
 * use, with value-based equality, hashing and a text form. Fields are set only in the constructor,
 * so equals and hashCode always read the same values.
 */
package app.core;

public final class DeviceState extends ConditionBase {
    public final Double batteryLevel;

    public final int batteryVelocity;

    public final boolean proximityOn;

    public final int orientation;

    public final long ramUsed;

    public final long diskUsed;

    public DeviceState(Double batteryLevel, int batteryVelocity, boolean proximityOn, int orientation, long ramUsed, long diskUsed) {
        this.batteryLevel = batteryLevel;
        this.batteryVelocity = batteryVelocity;
        this.proximityOn = proximityOn;
        this.orientation = orientation;
        this.ramUsed = ramUsed;
        this.diskUsed = diskUsed;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof ConditionBase) {
            ConditionBase that = (ConditionBase) o;
            // Compares all six fields; batteryLevel matches null to null, otherwise by
            // Double.equals.
            return (this.batteryLevel == null ? ((DeviceState) that).batteryLevel == null : this.batteryLevel.equals(((DeviceState) that).batteryLevel))
                    && this.batteryVelocity == ((DeviceState) that).batteryVelocity
                    && this.proximityOn == ((DeviceState) that).proximityOn
                    && this.orientation == ((DeviceState) that).orientation
                    && this.ramUsed == ((DeviceState) that).ramUsed
                    && this.diskUsed == ((DeviceState) that).diskUsed;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int h = 1;
        // The hash is multiplied by 1000003 before each field is XORed in, so field order changes
        // the result; a null batteryLevel adds 0.
        h = h * 1000003 ^ (this.batteryLevel == null ? 0 : this.batteryLevel.hashCode());
        h = h * 1000003 ^ this.batteryVelocity;
        // True maps to 1231 and false to 1237, as in Boolean.hashCode.
        h = h * 1000003 ^ (this.proximityOn ? 1231 : 1237);
        h = h * 1000003 ^ this.orientation;
        // Each long folds its high word into its low word before truncation: a ramUsed of
        // 4294967297 (high 1, low 1) folds to 0.
        h = h * 1000003 ^ ((int) (this.ramUsed >>> 32 ^ this.ramUsed));
        return h * 1000003 ^ ((int) (this.diskUsed >>> 32 ^ this.diskUsed));
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Device{");
        sb.append("batteryLevel=").append(this.batteryLevel).append(", ");
        sb.append("batteryVelocity=").append(this.batteryVelocity).append(", ");
        sb.append("proximityOn=").append(this.proximityOn).append(", ");
        sb.append("orientation=").append(this.orientation).append(", ");
        sb.append("ramUsed=").append(this.ramUsed).append(", ");
        sb.append("diskUsed=");
        // The last field and the closing brace go through ViewUtils3.appendLong, and its return
        // value is the method's result.
        return ViewUtils3.appendLong(sb, this.diskUsed, "}");
    }
}
