/*
 * Immutable value holding a list of files and an optional org id. Equality, hashing and the string
 * form all use both fields.
 */
package app.core;

import java.util.List;

public final class FilesPayload extends FilesPayloadBase {
  public final List files;
  public final String orgId;

  public FilesPayload(List files, String orgId) {
    this.files = files;
    this.orgId = orgId;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // files must be non-null. orgId may be null, and two nulls count as equal.
    if (o instanceof FilesPayloadBase) {
      FilesPayload t = (FilesPayload) o;
      return this.files.equals(t.files)
          && (this.orgId == null ? t.orgId == null : this.orgId.equals(t.orgId));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    // Multiplying by 1000003 before each XOR mixes the fields in order. A null orgId adds 0, which
    // stays consistent with equals.
    h$ *= 1000003;
    h$ ^= this.files.hashCode();
    h$ *= 1000003;
    h$ ^= (this.orgId == null) ? 0 : this.orgId.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "FilesPayload{"
        + "files=" + this.files + ", "
        + "orgId=" + this.orgId
        + "}";
  }
}
