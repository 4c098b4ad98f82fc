/*
 * Holds the performance and crashlytics collection states and a session sampling rate as an
 * immutable value. Equality, hashing and the text form all use these three fields.
 */
package app.core;

public final class DataCollectionStatus {
    public final CollectionState crashlytics;
    public final double sessionSamplingRate;
    public final CollectionState performance;

    /**
     * The parameter order is performance, crashlytics, rate, which differs from the field
     * declaration order.
     */
    public DataCollectionStatus(CollectionState performance, CollectionState crashlytics, double sessionSamplingRate) {
        this.performance = performance;
        this.crashlytics = crashlytics;
        this.sessionSamplingRate = sessionSamplingRate;
    }

    public final boolean equals(Object other) {
        boolean z = true;
        if (this == other) {
            return true;
        }
        if (!(other instanceof DataCollectionStatus)) {
            return false;
        }
        DataCollectionStatus dataCollectionStatus = (DataCollectionStatus) other;
        // Both states are compared by identity, not with equals.
        if (this.performance != dataCollectionStatus.performance) {
            return false;
        }
        if (this.crashlytics != dataCollectionStatus.crashlytics) {
            return false;
        }
        // Double.compare is used, so NaN equals NaN and 0.0 differs from -0.0. This matches
        // Double.hashCode, so equal objects hash alike.
        if (Double.compare(this.sessionSamplingRate, dataCollectionStatus.sessionSamplingRate) != 0) {
            z = false;
        }
        return z;
    }

    public final int hashCode() {
        // This folds the three fields with multiplier 31. A null performance or crashlytics makes
        // it throw NullPointerException.
        return (((this.performance.hashCode() * 31) + this.crashlytics.hashCode()) * 31) + Double.hashCode(this.sessionSamplingRate);
    }

    public final String toString() {
        // This gives text such as DataCollectionStatus(performance=A, crashlytics=B,
        // sessionSamplingRate=0.5).
        StringBuilder sb = new StringBuilder("DataCollectionStatus(performance=");
        sb.append(this.performance);
        sb.append(", crashlytics=");
        sb.append(this.crashlytics);
        sb.append(", sessionSamplingRate=");
        sb.append(this.sessionSamplingRate);
        sb.append(')');
        return sb.toString();
    }
}
