/*
 * Fixed table of status entries, each holding an index equal to its slot in VALUES, a byte key and
 * a code number. Some entries have named constants and others exist only inside VALUES, but all of
 * them go into LOOKUP by key when the class loads. Static initialisers run top to bottom, so the
 * constants must come before VALUES, and VALUES before the block that fills LOOKUP.
 */
package app.core;

public final class StatusCode {

  public static final StatusCode CODE_0 = new StatusCode(0, 0, 5850);
  public static final StatusCode CODE_1 = new StatusCode(1, 1, 5851);
  public static final StatusCode CODE_2 = new StatusCode(2, 2, 5852);
  public static final StatusCode CODE_3 = new StatusCode(3, 3, 5853);
  public static final StatusCode CODE_4 = new StatusCode(4, 4, 5854);
  public static final StatusCode CODE_5 = new StatusCode(5, 5, 5855);
  public static final StatusCode CODE_6 = new StatusCode(6, 6, 5856);
  public static final StatusCode CODE_7 = new StatusCode(7, 7, 5857);
  public static final StatusCode CODE_8 = new StatusCode(8, 8, 5858);
  public static final StatusCode CODE_9 = new StatusCode(9, 9, 5859);
  public static final StatusCode CODE_10 = new StatusCode(10, 10, 5860);
  public static final StatusCode CODE_12 = new StatusCode(12, 12, 5862);
  public static final StatusCode CODE_13 = new StatusCode(13, 13, 5863);
  public static final StatusCode CODE_14 = new StatusCode(14, 14, 6002);
  public static final StatusCode CODE_15 = new StatusCode(15, 15, 5865);
  /**
   * The request called off on the client before anything was sent (the broker's checks); its text
   * is the general one, outside the broker's 58xx range, and the broker only re-enables its button.
   */
  public static final StatusCode CANCELED = new StatusCode(16, 16, 1973);

  /**
   * From here index and key diverge: CODE_17 has key 20, so the entry stored under key 20 in
   * LOOKUP has index 17, not index 20.
   */
  public static final StatusCode CODE_17 = new StatusCode(17, 20, 5870);
  public static final StatusCode CODE_18 = new StatusCode(18, 21, 5871);
  public static final StatusCode CODE_20 = new StatusCode(20, 23, 5906);
  public static final StatusCode CODE_21 = new StatusCode(21, 30, 5880);
  public static final StatusCode CODE_25 = new StatusCode(25, 34, 5884);
  public static final StatusCode CODE_27 = new StatusCode(27, 40, 5890);

  public static final StatusCode[] VALUES = new StatusCode[] {CODE_0, CODE_1, CODE_2, CODE_3, CODE_4, CODE_5, CODE_6, CODE_7, CODE_8, CODE_9, CODE_10, new StatusCode(11, 11, 5861), CODE_12, CODE_13, CODE_14, CODE_15, CANCELED, CODE_17, CODE_18, new StatusCode(19, 22, 5872), CODE_20, CODE_21, new StatusCode(22, 31, 5881), new StatusCode(23, 32, 5882), new StatusCode(24, 33, 5883), CODE_25, new StatusCode(26, 35, 5885), CODE_27, new StatusCode(28, 41, 5891), new StatusCode(29, 42, 5849), new StatusCode(30, 43, 5818), new StatusCode(31, 44, 5873)};
  public static final ByteObjectMap LOOKUP = new ByteObjectMap();
  static {
    StatusCode[] codes = (StatusCode[]) VALUES.clone();
    for (StatusCode code: codes) {
      // All keys in VALUES are distinct (0 to 16, then 20 to 23, 30 to 35 and 40 to 44), so no put
      // replaces another entry.
      StatusCode.LOOKUP.put(code.key, code);
    }
  }

  public final byte key;
  public final int index;
  public final int code;

  public StatusCode(int index, int key, int code) {
    this.index = index;
    // Keys are narrowed to byte; every key here is at most 44, so none changes.
    this.key = (byte)key;
    this.code = code;
  }
}
