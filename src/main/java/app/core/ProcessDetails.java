/*
 * An immutable value record describing a process by name, pid, importance and whether it is the
 * default process. equals compares all four fields one by one, hashCode combines the same fields,
 * and toString spells each one out.
 */
package app.core;

public final class ProcessDetails {

    public final String processName;
    public final int pid;
    public final int importance;
    public final boolean isDefaultProcess;

    public ProcessDetails(int pid, int importance, String name, boolean isDefault) {
        this.processName = name;
        this.pid = pid;
        this.importance = importance;
        this.isDefaultProcess = isDefault;
    }

    @Override
    public final boolean equals(Object any) {
        if (this == any) {
            return true;
        } else if (!(any instanceof ProcessDetails)) {
            return false;
        } else {
            ProcessDetails details = (ProcessDetails) any;

            // The name is compared first through GameDataKt.equalsNullable, then the two ints,
            // then the flag. All four must match.
            if (!GameDataKt.equalsNullable(this.processName, details.processName)) {
                return false;
            } else if (this.pid != details.pid) {
                return false;
            } else if (this.importance != details.importance) {
                return false;
            } else {
                return this.isDefaultProcess == details.isDefaultProcess;
            }
        }
    }

    @Override
    public final int hashCode() {
        boolean isDefault = this.isDefaultProcess;

        // Combines the same four fields equals uses with multiplier 31, so equal records hash
        // alike. Name "a" (hash 97), pid 1, importance 2 and not default give ((97*31+1)*31+2)*31
        // = 2890750. A null processName makes this throw.
        return ((this.processName.hashCode() * 31 + this.pid) * 31 + this.importance) * 31 + (isDefault ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "ProcessDetails(processName=" + this.processName + ", pid=" + this.pid + ", importance=" + this.importance + ", isDefaultProcess=" + this.isDefaultProcess + ")";
    }
}
