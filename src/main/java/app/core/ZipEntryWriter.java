/*
 * AssetKey that supports only writing: write returns the wrapped ZipOutputStream whatever append
 * is. Both read methods, openInput and writeBytes throw RuntimeException.
 */
package app.core;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipOutputStream;

public final class ZipEntryWriter extends AssetKey {
   public final OutputStream output;

   public ZipEntryWriter(ZipOutputStream output) {
      // No file backs this key, so a null File is passed to AssetKey.
      super((java.io.File) null);
      this.output = output;
   }

   @Override
   public final OutputStream write(boolean append) {
      return this.output;
   }

   @Override
   public final InputStream read() {
      throw new RuntimeException("Unsupported");
   }

   @Override
   public final byte[] readBytes() {
      throw new RuntimeException("Unsupported");
   }

   public final BufferedInputStream openInput(int index) {
      throw new RuntimeException("Unsupported");
   }

   public final void writeBytes(byte[] data, int length) {
      throw new RuntimeException("Unsupported");
   }
}
