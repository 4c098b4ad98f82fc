/*
 * Enum-like set of six instances keyed by the byte codes 0 to 5, each carrying two boolean flags.
 * The static block builds VALUES in code order and indexes every value into BY_CODE, which
 * fromCode reads. Codes 0, 2 and 3 have no public field and are reached only through VALUES,
 * BY_CODE or fromCode.
 */
package app.core;

public final class FlagEnum {
  public static final FlagEnum DEFAULT;
  
  public static final FlagEnum FLAG_4;
  
  public static final FlagEnum FLAG_5;
  
  public static final FlagEnum[] VALUES;
  
  public static final ByteObjectMap BY_CODE;
  
  public final byte code;
  
  public final boolean firstFlag;
  
  public final boolean secondFlag;

  /** Whether the container's items get the extra detail buttons in the item panel; nothing sets it yet. */
  public boolean enabled;
  
  public FlagEnum(final byte code, final boolean flag0, final boolean flag1) {
    this.code = code;
    this.firstFlag = flag0;
    this.secondFlag = flag1;
  }
  
  /**
   * A byte outside 0 to 5 gets null from BY_CODE, and that null goes to EnumChecks.requireKnown.
   * For example, 4 returns FLAG_4, whose first flag is false and second is true.
   */
  public static FlagEnum fromCode(final byte code) {
    final FlagEnum value = (FlagEnum)BY_CODE.get(code);
    EnumChecks.requireKnown(value, FlagEnum.class, code);
    return value;
  }
  
  static {
    DEFAULT = new FlagEnum((byte)1, true, true);
    final FlagEnum FLAG_2 = new FlagEnum((byte)2, true, false);
    final FlagEnum FLAG_3 = new FlagEnum((byte)3, true, false);
    FLAG_4 = new FlagEnum((byte)4, false, true);
    FLAG_5 = new FlagEnum((byte)5, false, false);
    VALUES = new FlagEnum[] { new FlagEnum((byte)0, true, false), DEFAULT, FLAG_2, FLAG_3, FLAG_4, FLAG_5 };
    BY_CODE = new ByteObjectMap();
    final int n = VALUES.length;
    for (int i = 0; i < n; i++) {
      final FlagEnum value = VALUES[i];
      BY_CODE.put(value.code, value);
    } 
  }
}
