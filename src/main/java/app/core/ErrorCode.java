/*
 * Fixed set of error codes. Each code holds a wire tag byte, its position in VALUES and a numeric
 * code. VALUES holds fourteen codes, and each code's ordinalIndex equals its index there. Named
 * constants exist for only some of them; the rest are reachable only through the arrays.
 */
package app.core;

public final class ErrorCode {
   public static final ErrorCode NONE = new ErrorCode((byte)0, 0, '\u1a90');
   public static final ErrorCode SIGNAL;
   public static final ErrorCode TIMEOUT;
   public static final ErrorCode CANCELLED;
   public static final ErrorCode UNKNOWN;
   public static final ErrorCode NETWORK;
   public static final ErrorCode SERVER;
   public static final ErrorCode CLIENT;
   public static final ErrorCode[] VALUES;
   /**
    * Made with clone, so it is a separate array holding the same ErrorCode objects as VALUES.
    */
   public static final ErrorCode[] valuesCopy;
   public final int ordinalIndex;
   /**
    * Tags run 0 to 8 and then 11 to 15, so from NETWORK on the index is tag minus 2. For example,
    * tag 13 (CLIENT) sits at index 11.
    */
   public final byte wireTag;
   public final int numericCode;

   static {
      ErrorCode code1 = new ErrorCode((byte)1, 1, 6801);
      ErrorCode code2 = new ErrorCode((byte)2, 2, 6802);
      SIGNAL = new ErrorCode((byte)3, 3, 6803);
      ErrorCode code4 = new ErrorCode((byte)4, 4, 6804);
      TIMEOUT = new ErrorCode((byte)5, 5, 6805);
      CANCELLED = new ErrorCode((byte)6, 6, 6806);
      UNKNOWN = new ErrorCode((byte)7, 7, 6800);
      ErrorCode code8 = new ErrorCode((byte)8, 8, 6808);
      NETWORK = new ErrorCode((byte)11, 9, 6811);
      SERVER = new ErrorCode((byte)12, 10, MessageKeys.SERVER_CODE);
      CLIENT = new ErrorCode((byte)13, 11, MessageKeys.CLIENT_CODE);
      VALUES = new ErrorCode[]{NONE, code1, code2, SIGNAL, code4, TIMEOUT, CANCELLED, UNKNOWN, code8, NETWORK, SERVER, CLIENT, new ErrorCode((byte)14, 12, MessageKeys.EXTENDED_CODE), new ErrorCode((byte)15, 13, 6813)};
      valuesCopy = (ErrorCode[])VALUES.clone();
   }

   public ErrorCode(byte wireTag, int ordinalIndex, int numericCode) {
      this.ordinalIndex = ordinalIndex;
      this.wireTag = wireTag;
      this.numericCode = numericCode;
   }
}
