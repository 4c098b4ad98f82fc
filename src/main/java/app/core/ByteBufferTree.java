/*
 * Defers texture decoding: createPixmap casts the stored buffer and trees and passes them, with
 * length, offset and limit, to Resources2.decodeTexture.
 */
package app.core;

import java.nio.ByteBuffer;

public final class ByteBufferTree implements BitmapSource {
  public Object buffer;
  public Object[] trees;
  public int length;
  public int offset;
  public int limit;

  @Override
  public final Bitmap2 createPixmap() {
    return Resources2.decodeTexture((ByteBuffer) buffer, length, (int[][]) trees, offset, limit);
  }
}
