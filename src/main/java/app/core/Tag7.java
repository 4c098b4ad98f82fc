/*
 * Fourteen tags with codes 0 to 13, each tag's index equal to its code. values lists them in
 * order, and kind4 and kind13 are the same objects as its entries.
 */
package app.core;

public final class Tag7 {

  public static final Tag7 kind4 = new Tag7((byte) 4, 4);

  public static final Tag7 kind13 = new Tag7((byte) 13, 13);

  public static final Tag7[] values = new Tag7[] {
    new Tag7((byte) 0, 0), new Tag7((byte) 1, 1), new Tag7((byte) 2, 2),
    new Tag7((byte) 3, 3), kind4, new Tag7((byte) 5, 5),
    new Tag7((byte) 6, 6), new Tag7((byte) 7, 7),
    new Tag7((byte) 8, 8), new Tag7((byte) 9, 9),
    new Tag7((byte) 10, 10), new Tag7((byte) 11, 11),
    new Tag7((byte) 12, 12), kind13
  };

  public static final ByteObjectMap lookup = new ByteObjectMap();

  public final byte code;
  public final int index;

  public Tag7(byte code, int index) {
    this.index = index;
    this.code = code;
  }

  static {
    // Static initialisers run in textual order, so values and lookup already exist here. A
    // repeated code would replace the earlier tag in lookup.
    Tag7[] en = Tag7.values.clone();
    for (Tag7 e : en) {
      Tag7.lookup.put(e.code, e);
    }
  }
}
