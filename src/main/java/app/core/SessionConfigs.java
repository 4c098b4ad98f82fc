/*
 * Immutable holder for five nullable session and cache settings with value-based equality. equals
 * and hashCode both cover all five fields and treat null as an ordinary value, so instances with
 * the same values, nulls included, are equal and hash alike.
 */
package app.core;

public final class SessionConfigs {
    public final Boolean sessionEnabled;
    public final Double sessionSamplingRate;
    public final Integer sessionRestartTimeout;
    public final Integer cacheDuration;
    public final Long cacheUpdatedTime;

    public SessionConfigs(Boolean sessionEnabled, Double sessionSamplingRate, Integer sessionRestartTimeout, Integer cacheDuration, Long cacheUpdatedTime) {
        this.sessionEnabled = sessionEnabled;
        this.sessionSamplingRate = sessionSamplingRate;
        this.sessionRestartTimeout = sessionRestartTimeout;
        this.cacheDuration = cacheDuration;
        this.cacheUpdatedTime = cacheUpdatedTime;
    }

    @Override
    public final boolean equals(Object other) {
        // Returns true at once for the same instance. Otherwise it compares fields in declaration
        // order with equalsNullable, which lets null fields compare, and stops at the first
        // mismatch.
        if (this != other) {
            if (!(other instanceof SessionConfigs)) {
                return false;
            } else {
                SessionConfigs that = (SessionConfigs) other;
                if (!GameDataKt.equalsNullable(this.sessionEnabled, that.sessionEnabled)) {
                    return false;
                } else if (!GameDataKt.equalsNullable(this.sessionSamplingRate, that.sessionSamplingRate)) {
                    return false;
                } else if (!GameDataKt.equalsNullable(this.sessionRestartTimeout, that.sessionRestartTimeout)) {
                    return false;
                } else if (!GameDataKt.equalsNullable(this.cacheDuration, that.cacheDuration)) {
                    return false;
                } else {
                    return GameDataKt.equalsNullable(this.cacheUpdatedTime, that.cacheUpdatedTime);
                }
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Null fields contribute 0, and the five hashes fold as ((((e*31+s)*31+r)*31+d)*31)+c with
        // int overflow wrapping. For example, sessionEnabled true (Boolean hash 1231) with the
        // rest null gives 1231 * 31^4 = 1136854351.
        int cacheUpdatedHash = 0;
        int enabledHash;
        if (this.sessionEnabled == null) {
            enabledHash = 0;
        } else {
            enabledHash = this.sessionEnabled.hashCode();
        }

        int samplingHash;
        if (this.sessionSamplingRate == null) {
            samplingHash = 0;
        } else {
            samplingHash = this.sessionSamplingRate.hashCode();
        }

        int restartHash;
        if (this.sessionRestartTimeout == null) {
            restartHash = 0;
        } else {
            restartHash = this.sessionRestartTimeout.hashCode();
        }

        int durationHash;
        if (this.cacheDuration == null) {
            durationHash = 0;
        } else {
            durationHash = this.cacheDuration.hashCode();
        }

        if (this.cacheUpdatedTime != null) {
            cacheUpdatedHash = this.cacheUpdatedTime.hashCode();
        }

        return (((((enabledHash * 31 + samplingHash) * 31 + restartHash) * 31 + durationHash) * 31) + cacheUpdatedHash);
    }

    @Override
    public final String toString() {
        // Lists all five fields in declaration order, printing any null field as "null".
        return "SessionConfigs(sessionEnabled=" + this.sessionEnabled + ", sessionSamplingRate=" + this.sessionSamplingRate + ", sessionRestartTimeout=" + this.sessionRestartTimeout + ", cacheDuration=" + this.cacheDuration + ", cacheUpdatedTime=" + this.cacheUpdatedTime + ")";
    }
}
