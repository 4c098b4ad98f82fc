/*
 * Holds a mode code and a short array, returned as the indices; the kind is always 1.
 */
package app.core;

public final class ShortArrayData extends AbstractModData {
  public final byte code;
  public final short[] values;

  public ShortArrayData(byte code, short[] values) {
    this.code = code;
    this.values = values;
  }

  @Override
  public final byte getMode() {
    return code;
  }

  @Override
  public final short[] getIndices() {
    return values;
  }

  @Override
  public final byte getKind() {
    return 1;
  }
}
