/*
 * Accepts files whose names end with any one of a fixed set of suffixes, with case handling taken
 * from a CaseSensitivity value. Both accept overloads run the same test, one on the name passed in
 * and one on the File's own name, and toString appends the suffix list.
 */
package app.core;

import java.io.File;
import java.io.Serializable;

public final class FilenameSuffixFilter extends FileFilterAdapter implements Serializable {
  private static final long serialVersionUID = -3389157631240246157L;

  public final String[] suffixes;

  public final CaseSensitivity caseSensitivity;

  @Override
  public final boolean accept(File dir, String name) {
    for (String suffix : this.suffixes) {
      CaseSensitivity caseSensitivity = this.caseSensitivity;
      // getClass() throws a NullPointerException here if caseSensitivity is null.
      caseSensitivity.getClass();
      int length = suffix.length();
      // ignoreCase is the inverse of sensitive, and the compare starts at the name's length minus
      // the suffix's length. A suffix longer than the name gives a negative offset, for which
      // regionMatches returns false. For example, "a.TXT" matches ".txt" only when case is
      // ignored.
      if (name.regionMatches(!caseSensitivity.sensitive, name.length()-length, suffix, 0, length)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean accept(File dir) {
    // Only the File's final name element is tested; its parent path plays no part.
    String name = dir.getName();
    for (String suffix : this.suffixes) {
      CaseSensitivity caseSensitivity = this.caseSensitivity;
      caseSensitivity.getClass();
      int length = suffix.length();
      if (name.regionMatches(!caseSensitivity.sensitive, name.length()-length, suffix, 0, length)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final String toString() {
    StringBuilder buffer = new StringBuilder();
    buffer.append(super.toString());
    buffer.append("(");
    String[] formats = this.suffixes;
    if (formats!=null) {
      for (int i = 0; i<formats.length; i++) {
        if (i>0) {
          buffer.append(",");
        }
        buffer.append(formats[i]);
      }
    }
    buffer.append(")");
    return buffer.toString();
  }

  public FilenameSuffixFilter(String[] suffixes) {
    super();
    CaseSensitivity caseSensitivity = CaseSensitivity.SENSITIVE;
    this.suffixes = new String[suffixes.length];
    // The suffixes are copied, so later changes to the caller's array do not reach the filter;
    // this constructor always uses SENSITIVE.
    System.arraycopy(suffixes, 0, this.suffixes, 0, suffixes.length);
    this.caseSensitivity = caseSensitivity;
  }
}
