package app.core;

/**
 * Builds a ProcessDetails2 field by field; flags records which of pid (1), importance (2) and
 * matchesName (4) were set, and build refuses a record with any of them missing.
 */
public final class ProcessInfoBuilder {
    public String processName;
    public int pid;
    public int importance;
    public boolean matchesName;
    public byte flags;

    public final ProcessDetails2 build() {
        if (this.flags == 7 && this.processName != null) {
            return new ProcessDetails2(this.processName, this.pid, this.importance, this.matchesName);
        }
        StringBuilder missing = new StringBuilder();
        if (this.processName == null) {
            missing.append(" processName");
        }
        if ((this.flags & 1) == 0) {
            missing.append(" pid");
        }
        if ((this.flags & 2) == 0) {
            missing.append(" importance");
        }
        if ((this.flags & 4) == 0) {
            missing.append(" defaultProcess");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
    }
}
