/*
 * Value holder for a process's name, pid, importance and default flag. Equality compares all four
 * fields, the hash combines all four, and toString prints them in braces.
 */
package app.core;

public final class ProcessDetails2 extends ProcessInfoHolder {

    public final String processName;

    public final int pid;

    public final int importance;

    public final boolean defaultProcess;

    public ProcessDetails2(String processName, int pid, int importance, boolean defaultProcess) {
        this.processName = processName;
        this.pid = pid;
        this.importance = importance;
        this.defaultProcess = defaultProcess;
    }

    @Override
    public final String toString() {
        // A null name prints as "null" here. equals and hashCode, however, need the name to be
        // non-null.
        String valueOf = String.valueOf(this.processName);
        int i = this.pid;
        int i2 = this.importance;
        return "ProcessDetails{processName=" + valueOf + ", pid=" + i + ", importance=" + i2 + ", defaultProcess=" + this.defaultProcess + "}";
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ProcessInfoHolder) {
            ProcessInfoHolder s = (ProcessInfoHolder) obj;
            if (this.processName.equals(((ProcessDetails2) s).processName) && this.pid == ((ProcessDetails2) s).pid && this.importance == ((ProcessDetails2) s).importance && this.defaultProcess == ((ProcessDetails2) s).defaultProcess) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each step XORs in a field and multiplies by 1000003. The flag adds 1231 for true and
        // 1237 for false, the same values Boolean.hashCode uses.
        return (((((this.processName.hashCode() ^ 1000003) * 1000003) ^ this.pid) * 1000003) ^ this.importance) * 1000003 ^ (this.defaultProcess ? 1231 : 1237);
    }
}
