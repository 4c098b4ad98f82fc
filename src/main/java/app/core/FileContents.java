/*
 * Pairs a filename with a byte array. Equality and hashing use the array's contents rather than
 * its identity, so equal bytes under the same name compare equal.
 */
package app.core;

import java.util.Arrays;

public final class FileContents extends BaseEntity {
   public final String filename;
   public final byte[] data;

   public FileContents(String filename, byte[] data) {
      super();
      this.filename = filename;
      this.data = data;
   }

   @Override
   public boolean equals(Object o) {
      if (o == this) {
         return true;
      } else {
         return !(o instanceof BaseEntity)
            ? false
            : this.filename.equals(((FileContents)o).filename) && Arrays.equals(this.data, ((FileContents)o).data);
      }
   }

   @Override
   public int hashCode() {
      // Mixes the filename hash with the constant 1000003 before XOR-ing in the array hash, so
      // both name and contents shape the result.
      return (this.filename.hashCode() ^ 1000003) * 1000003 ^ Arrays.hashCode(this.data);
   }

   @Override
   public String toString() {
      return "File{filename=" + this.filename + ", contents=" + Arrays.toString(this.data) + "}";
   }
}
