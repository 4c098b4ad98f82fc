/*
 * Immutable value pairing a network type with a mobile subtype; it compares, hashes and prints
 * both fields, and either field may be null.
 */
package app.core;

public final class NetworkConnectionInfo extends Placeholder7 {
    public final NetworkType networkType;
    public final MobileSubtype mobileSubtype;

    public NetworkConnectionInfo(NetworkType networkType, MobileSubtype mobileSubtype) {
        this.networkType = networkType;
        this.mobileSubtype = mobileSubtype;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof Placeholder7) {
            Placeholder7 other = (Placeholder7)obj;
            NetworkType networkType = this.networkType;
            // Two instances are equal when both fields match, where null matches only null.
            if (networkType == null ? ((NetworkConnectionInfo)other).networkType == null : networkType.equals(((NetworkConnectionInfo)other).networkType)) {
                MobileSubtype mobileSubtype = this.mobileSubtype;
                NetworkConnectionInfo info = (NetworkConnectionInfo)other;
                if (mobileSubtype == null ? info.mobileSubtype == null : mobileSubtype.equals(info.mobileSubtype)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        NetworkType networkType = this.networkType;
        // Null fields count as 0. With both fields null the result is (0 ^ 1000003) * 1000003,
        // which overflows int to -721379959.
        int hash = ((networkType == null ? 0 : networkType.hashCode()) ^ 1000003) * 1000003;
        MobileSubtype mobileSubtype = this.mobileSubtype;
        return (mobileSubtype != null ? mobileSubtype.hashCode() : 0) ^ hash;
    }

    @Override
    public final String toString() {
        return "NetworkConnectionInfo{networkType=" + this.networkType + ", mobileSubtype=" + this.mobileSubtype + "}";
    }
}
