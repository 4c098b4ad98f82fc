/*
 * Value key for a native library build, made of an architecture, a library name and a build id;
 * equals and hashCode both use exactly these three strings, so equal keys always hash alike.
 */
package app.core;

public final class BuildIdMappingKey extends NativeBuildInfo {
    public final String arch;
    public final String buildId;
    public final String libraryName;

    public BuildIdMappingKey(String arch, String libraryName, String buildId) {
        this.arch = arch;
        this.libraryName = libraryName;
        this.buildId = buildId;
    }

    public String toString() {
        return "BuildIdMappingForArch{arch=" + this.arch + ", libraryName=" + this.libraryName + ", buildId=" + this.buildId + "}";
    }

    public boolean equals(Object o) {
        BuildIdMappingKey other;
        if (o == this) {
            return true;
        }
        if (!(o instanceof NativeBuildInfo) || !this.arch.equals((other = (BuildIdMappingKey) o).arch) || !this.libraryName.equals(other.libraryName) || !this.buildId.equals(other.buildId)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Mixes the field hashes in the order arch, libraryName, buildId, multiplying by 1000003
        // between XORs, so swapping values between fields usually changes the hash.
        return ((((this.arch.hashCode() ^ 1000003) * 1000003) ^ this.libraryName.hashCode()) * 1000003) ^ this.buildId.hashCode();
    }
}
