/*
 * Holds a file-system path as PathBytes and answers path questions by scanning those bytes for '/'
 * and '\' separators and a drive-letter prefix. Equality, ordering and hashing all go to the
 * bytes. File and Path objects are built from toString, which decodes the bytes as UTF-8.
 * resolveChild normalizes only the child text before resolving it through PathUtils.
 */
package app.core;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;

public final class FilePath implements Comparable {
   public static final String SEPARATOR;
   public final PathBytes bytes;

   static {
      String separator = File.separator;
      GameDataKt.checkNotNullMsg(separator, "separator");
      SEPARATOR = separator;
   }

   public FilePath(PathBytes bytes) {
      GameDataKt.checkNotNullParam(bytes, "bytes");
      this.bytes = bytes;
   }

   @Override
   public final boolean equals(Object other) {
      boolean isPath = other instanceof FilePath;
      boolean same = false;
      if (isPath) {
         if (GameDataKt.equalsNullable(((FilePath)other).bytes, this.bytes)) {
            same = true;
         }
      }

      return same;
   }

   @Override
   public final int compareTo(Object o) {
      FilePath other = (FilePath)o;
      GameDataKt.checkNotNullParam(other, "other");
      return this.bytes.compareTo(other.bytes);
   }

   @Override
   public final int hashCode() {
      return this.bytes.hashCode();
   }

   /**
    * Reports a letter only when the path has no '/', its second byte is a colon and its first byte
    * is an ASCII letter; "C:\dir" gives 'C', but "C:/dir" gives null.
    */
   public final Character driveLetter() {
      int slash = PathBytes.indexOf(this.bytes, PathUtils.SLASH);
      Character letter = null;
      if (slash == -1 && this.bytes.size() >= 2 && this.bytes.byteAt(1) == (byte)58) {
         char plaintxt = (char)this.bytes.byteAt(0);
         if ('a' <= plaintxt && plaintxt < '{' || 'A' <= plaintxt && plaintxt < '[') {
            letter = plaintxt;
         }
      }

      return letter;
   }

   public final File toFile() {
      return new File(this.toString());
   }

   public final Path toNioPath() {
      Path path = Paths.get(this.toString());
      GameDataKt.checkNotNullMsg(path, "get(toString())");
      return path;
   }

   /**
    * Splits the part after the root at each '/' or '\'. Two separators in a row give an empty
    * piece, and a trailing separator adds none: "a//b/" gives a, an empty piece, then b.
    */
   public final ArrayList segments() {
      ArrayList result = new ArrayList();
      int segmentStart = PathUtils.rootLength(this);
      int first;
      if (segmentStart == -1) {
         first = 0;
      } else {
         first = segmentStart;
         if (segmentStart < this.bytes.size()) {
            first = segmentStart;
            // A single backslash right after the root is skipped so that it doesn't become an
            // empty first segment.
            if (this.bytes.byteAt(segmentStart) == (byte)92) {
               first = segmentStart + 1;
            }
         }
      }

      segmentStart = first;
      int i = first;

      for(int size = this.bytes.size(); i < size; ++i) {
         if (this.bytes.byteAt(i) == (byte)47 || this.bytes.byteAt(i) == (byte)92) {
            result.add(this.bytes.substring(segmentStart, i));
            segmentStart = i + 1;
         }
      }

      if (segmentStart < this.bytes.size()) {
         result.add(this.bytes.substring(segmentStart, this.bytes.size()));
      }

      return result;
   }

   /**
    * Uses the bytes after the last '/', or after the last '\' when there is no '/'. A bare drive
    * like "C:" has an empty name, and a path with no separator is its own name.
    */
   public final String fileName() {
      int slash = PathBytes.lastIndexOf(this.bytes, PathUtils.SLASH);
      int index = slash;
      if (slash == -1) {
         index = PathBytes.lastIndexOf(this.bytes, PathUtils.BACKSLASH);
      }

      PathBytes name = this.bytes;
      if (index != -1) {
         name = PathBytes.slice(name, index + 1, 0, 2);
      } else if (this.driveLetter() != null && this.bytes.size() == 2) {
         name = PathBytes.EMPTY;
      }

      return name.utf8();
   }

   public final FilePath parent() {
      if (GameDataKt.equalsNullable(this.bytes, PathUtils.DOT)
         || GameDataKt.equalsNullable(this.bytes, PathUtils.SLASH)
         || GameDataKt.equalsNullable(this.bytes, PathUtils.BACKSLASH)) {
         return null;
      }

      PathBytes suffix = PathUtils.DOT_DOT;
      GameDataKt.checkNotNullParam(suffix, "suffix");
      int suffixLength = suffix.data.length;
      // a trailing ".." that is the whole path or follows a separator has no parent
      if (this.bytes.regionMatches(this.bytes.size() - suffixLength, suffix, suffixLength)
         && (this.bytes.size() == 2 || this.bytes.regionMatches(this.bytes.size() - 3, PathUtils.SLASH, 1) || this.bytes.regionMatches(this.bytes.size() - 3, PathUtils.BACKSLASH, 1))) {
         return null;
      }

      int lastSlash = PathBytes.lastIndexOf(this.bytes, PathUtils.SLASH);
      int index = lastSlash;
      if (lastSlash == -1) {
         index = PathBytes.lastIndexOf(this.bytes, PathUtils.BACKSLASH);
      }

      // Drive root with a backslash: "C:\dir" has parent "C:\", and "C:\" itself has none.
      if (index == 2 && this.driveLetter() != null) {
         if (this.bytes.size() == 3) {
            return null;
         }

         return new FilePath(PathBytes.slice(this.bytes, 0, 3, 1));
      }

      // A separator at index 1 in a path that starts with the BACKSLASH bytes has no parent.
      if (index == 1) {
         PathBytes prefix = PathUtils.BACKSLASH;
         GameDataKt.checkNotNullParam(prefix, "prefix");
         if (this.bytes.regionMatches(0, prefix, prefix.data.length)) {
            return null;
         }
      }

      // A drive-relative path such as "C:dir" has parent "C:"; the bare drive has none.
      if (index == -1 && this.driveLetter() != null) {
         if (this.bytes.size() == 2) {
            return null;
         }

         return new FilePath(PathBytes.slice(this.bytes, 0, 2, 1));
      }

      FilePath result;
      // With no separator, the parent is the DOT path. A separator at 0 keeps that one root byte,
      // so "/a" gives "/". Otherwise the parent is everything before the last separator, so
      // "a/b/c" gives "a/b".
      if (index == -1) {
         result = new FilePath(PathUtils.DOT);
      } else if (index == 0) {
         result = new FilePath(PathBytes.slice(this.bytes, 0, 1, 1));
      } else {
         result = new FilePath(PathBytes.slice(this.bytes, 0, index, 1));
      }

      return result;
   }

   /**
    * The child is written into a buffer as UTF-8 and normalized, then resolved against this path,
    * which is left as it is.
    */
   public final FilePath resolveChild(String child) {
      GameDataKt.checkNotNullParam(child, "child");
      Buffer3 buffer = new Buffer3();
      buffer.writeUtf8(child);
      return PathUtils.resolve(this, PathUtils.normalize(buffer, false), false);
   }

   @Override
   public final String toString() {
      return this.bytes.utf8();
   }
}
