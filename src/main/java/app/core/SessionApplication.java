/*
 * An immutable value describing an application: six strings with value equality, a matching hash
 * and a readable toString. identifier and version are dereferenced without null checks in equals
 * and hashCode. The other four fields may be null, and two nulls compare equal.
 */
package app.core;

public final class SessionApplication extends BaseMarker3 {

  /**
   * Parameters map by position, not by name: name goes to displayVersion, developerUuid to
   * developmentPlatform and text to developmentPlatformVersion.
   */
  public SessionApplication(String identifier, String version, String name, String installationUuid, String developerUuid, String text) {
    this.identifier = identifier;
    this.version = version;
    this.displayVersion = name;
    this.installationUuid = installationUuid;
    this.developmentPlatform = developerUuid;
    this.developmentPlatformVersion = text;
  }
  
  public final String identifier;
  
  public final String version;
  
  public final String displayVersion;
  
  public final String installationUuid;
  
  public final String developmentPlatform;
  
  public final String developmentPlatformVersion;
  
  @Override public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BaseMarker3) {
      BaseMarker3 that = (BaseMarker3) o;
      // Any BaseMarker3 other than this object is cast to SessionApplication and compared field by
      // field, stopping at the first difference.
      return (this.identifier.equals(((SessionApplication) that).identifier))
           && (this.version.equals(((SessionApplication) that).version))
           && ((this.displayVersion == null) ? ((SessionApplication) that).displayVersion == null : this.displayVersion.equals(((SessionApplication) that).displayVersion))
           && (this.installationUuid == null ? ((SessionApplication) that).installationUuid == null : this.installationUuid.equals(((SessionApplication) that).installationUuid))
           && (developmentPlatform == null ? ((SessionApplication) that).developmentPlatform == null : this.developmentPlatform.equals(((SessionApplication) that).developmentPlatform))
           && (developmentPlatformVersion == null ? ((SessionApplication) that).developmentPlatformVersion == null : this.developmentPlatformVersion.equals(((SessionApplication) that).developmentPlatformVersion));
    } return false;
  }
  @Override public final int hashCode() {
    // Each field is folded in by multiplying by 1000003 and XOR-ing its hash, using 0 for null, so
    // objects that are equal under equals give the same hash.
    int h = 1;
    h *= 1000003;
    h ^= this.identifier.hashCode();
    h *= 1000003;
    h ^= this.version.hashCode();
    h *= 1000003;
    h ^= (displayVersion == null) ? 0 : this.displayVersion.hashCode();
    h *= 1000003;
    // the organization is always null and adds nothing but this step
    h *= 1000003;
    h ^= (installationUuid == null) ? 0 : this.installationUuid.hashCode();
    h *= 1000003;
    h ^= (developmentPlatform == null) ? 0 : this.developmentPlatform.hashCode();
    h *= 1000003;
    h ^= (developmentPlatformVersion == null) ? 0 : this.developmentPlatformVersion.hashCode();
    return h;
  }

  @Override public final String toString() {
    // Null fields print as null, and organization is always printed as a literal null.
    return "Application{" + "identifier=" + identifier + ", version=" + version + ", displayVersion=" + displayVersion + ", organization=null" + ", installationUuid=" + installationUuid + ", developmentPlatform=" + developmentPlatform + ", developmentPlatformVersion=" + developmentPlatformVersion + "}";
  }
}
