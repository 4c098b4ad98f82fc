/*
 * Immutable value record of a platform code, an OS version, a build version and a jailbreak flag,
 * with equality, hashing and a readable string over all four fields.
 */
package app.core;

public final class OperatingSystemInfo extends AbstractMarker {

    public final int platform;
    public final String version;
    public final String buildVersion;
    public final boolean jailbroken;

    public OperatingSystemInfo(int platform, String version, String buildVersion, boolean jailbroken) {
        this.platform = platform;
        this.version = version;
        this.buildVersion = buildVersion;
        this.jailbroken = jailbroken;
    }

    @Override
    public boolean equals(Object object) {
        // Equal when the platform, both version strings and the flag all match. The strings are
        // compared with equals, so two records built separately with the same text are equal.
        if (object == this)
            return true;
        else if (!(object instanceof AbstractMarker))
            return false;
        else {
            AbstractMarker other = (AbstractMarker) object;
            return this.platform == ((OperatingSystemInfo) other).platform && this.version.equals(((OperatingSystemInfo) other).version) && this.buildVersion.equals(((OperatingSystemInfo) other).buildVersion) && this.jailbroken == ((OperatingSystemInfo) other).jailbroken;
        }
    }

    @Override
    public int hashCode() {
        // Multiply-and-xor hash over the same four fields. For example, platform 2 turns the seed
        // 1000003 into 1000001 before the first multiply. The flag adds 1231 or 1237, as
        // Boolean.hashCode does.
        int h = 1000003;
        h = h ^ this.platform;
        h *= 1000003;
        h ^= this.version.hashCode();
        h *= 1000003;
        h ^= this.buildVersion.hashCode();
        h *= 1000003;
        h ^= this.jailbroken ? 1231 : 1237;
        return h;
    }

    @Override
    public String toString() {
        return "OperatingSystem{platform=" + this.platform + ", version=" + this.version + ", buildVersion=" + this.buildVersion + ", jailbroken=" + this.jailbroken + "}";
    }

}
