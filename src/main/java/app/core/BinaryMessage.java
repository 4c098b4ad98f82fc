/*
 * Decodes a message body from the shared buffer and, when applied, queues its contents on the
 * active controller as one ShortArrayEffect. apply does nothing while AppState.activeController is
 * null.
 */
package app.core;

public final class BinaryMessage extends Message2 {
  public byte[] keyData;
  public short[] indexes;
  public byte[] valueData;
  public byte flags;

  public BinaryMessage() {}

  @Override
  public final void readFields() {
    // The read order is fixed: one flag byte, then key bytes, value bytes and shorts, each array
    // preceded by its count.
    flags = buffer.get();
    keyData = readBytes(readCount());
    valueData = readBytes(readCount());
    indexes = new short[readCount()];
    for (int i = 0; i < indexes.length; i++) {
      indexes[i] = buffer.getShort();
    }
  }

  @Override
  public final void apply() {
    TileGameState controller = AppState.activeController;
    if (controller != null) {
      byte mode = flags;
      byte[] keys = keyData;
      byte[] values = valueData;
      short[] indices = indexes;
      ShortArrayEffect effect = new ShortArrayEffect();
      effect.mode = mode;
      effect.keys = keys;
      effect.flags = values;
      effect.values = indices;
      controller.addAction(effect);
    }
  }
}
