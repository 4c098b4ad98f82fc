/*
 * Immutable value record of seven public final fields, with field-by-field equality, a matching
 * hash and a labelled text form. equals and hashCode both dereference execution, so it must not be
 * null. Every other reference field may be null, and a null field is equal only to null.
 */
package app.core;

import java.util.List;

public final class ApplicationData extends EmptyBase {

    public final BaseHolder execution;

    public final List attributes;

    public final List internalKeys;

    public final Boolean background;

    public final EmptyBase4 processDetails;

    public final List appProcessDetails;

    public final int uiOrientation;

    public ApplicationData(BaseHolder execution, List attributes, List internalKeys, Boolean background, EmptyBase4 processDetails, List appProcessDetails, int uiOrientation) {
        this.execution = execution;
        this.attributes = attributes;
        this.internalKeys = internalKeys;
        this.background = background;
        this.processDetails = processDetails;
        this.appProcessDetails = appProcessDetails;
        this.uiOrientation = uiOrientation;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof EmptyBase) {
            ApplicationData other = (ApplicationData) (EmptyBase) obj;
            if (this.execution.equals(other.execution) && (this.attributes == null ? other.attributes == null : this.attributes.equals(other.attributes)) && (this.internalKeys == null ? other.internalKeys == null : this.internalKeys.equals(other.internalKeys)) && (this.background == null ? other.background == null : this.background.equals(other.background)) && (this.processDetails == null ? other.processDetails == null : this.processDetails.equals(other.processDetails)) && (this.appProcessDetails == null ? other.appProcessDetails == null : this.appProcessDetails.equals(other.appProcessDetails)) && this.uiOrientation == other.uiOrientation) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return ((((((((((((this.execution.hashCode() ^ 1000003) * 1000003) ^ (this.attributes == null ? 0 : this.attributes.hashCode())) * 1000003) ^ (this.internalKeys == null ? 0 : this.internalKeys.hashCode())) * 1000003) ^ (this.background == null ? 0 : this.background.hashCode())) * 1000003) ^ (this.processDetails == null ? 0 : this.processDetails.hashCode())) * 1000003) ^ (this.appProcessDetails != null ? this.appProcessDetails.hashCode() : 0)) * 1000003) ^ this.uiOrientation;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Application{execution=");
        builder.append(this.execution);
        builder.append(", customAttributes=");
        builder.append(this.attributes);
        builder.append(", internalKeys=");
        builder.append(this.internalKeys);
        builder.append(", background=");
        builder.append(this.background);
        builder.append(", currentProcessDetails=");
        builder.append(this.processDetails);
        builder.append(", appProcessDetails=");
        builder.append(this.appProcessDetails);
        builder.append(", uiOrientation=");
        return builder.append(this.uiOrientation).append("}").toString();
    }
}
