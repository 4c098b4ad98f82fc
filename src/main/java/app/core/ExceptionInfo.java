/*
 * Immutable value describing one exception: its type, its reason, its frames, an optional cause
 * held as another ExceptionBase, and an overflow count. toString, equals and hashCode all cover
 * these five fields, so two instances are equal only when every field matches.
 */
package app.core;

import java.util.List;

public final class ExceptionInfo extends ExceptionBase {
    public final int overflowCount;
    public final String type;
    public final String reason;
    public final ExceptionBase causedBy;
    public final List frames;
    /**
     * type and frames must not be null, because equals and hashCode dereference them directly;
     * reason and causedBy may be null.
     */
    public ExceptionInfo(String name, String reason, List frames, ExceptionBase causedBy, int overflowCount) {
        this.type = name;
        this.reason = reason;
        this.frames = frames;
        this.causedBy = causedBy;
        this.overflowCount = overflowCount;
    }

    public String toString() {
        return "Exception{" +
                "type=" + type +
                ", reason=" + reason +
                ", frames=" + frames +
                ", causedBy=" + causedBy +
                ", overflowCount=" + overflowCount +
                "}";
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof ExceptionInfo) {
            ExceptionInfo that = (ExceptionInfo) o;
            return this.type.equals(that.type) &&
                    (this.reason == null ? that.reason == null : (this.reason).equals(that.reason)) &&
                    this.frames.equals(that.frames) &&
                    (this.causedBy == null ? that.causedBy == null : (this.causedBy).equals(that.causedBy)) &&
                    this.overflowCount == that.overflowCount;
        }
        return false;
    }

    public int hashCode() {
        // Each field is xored in and the running value is multiplied by 1000003 between fields, so
        // field order changes the result; a null reason or causedBy adds 0.
        int h = 1000003;
        h ^= type.hashCode();
        h *= 1000003;
        h ^= (reason == null) ? 0 : (reason).hashCode();
        h *= 1000003;
        h ^= frames.hashCode();
        h *= 1000003;
        h ^= (causedBy == null) ? 0 : (causedBy).hashCode();
        h *= 1000003;
        h ^= overflowCount;
        return h;
    }
}
