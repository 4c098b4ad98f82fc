/*
 * A fixed set of seven opcodes, each with equal index and code and a packet id of 2150 plus the
 * index. BY_CODE looks up an opcode by its code.
 */
package app.core;

public final class ProtocolOpcode {
   public final int code;
   public final int index;
   public static final ProtocolOpcode ALPHA = new ProtocolOpcode(0, 0, 2150);
   public static final ProtocolOpcode BETA = new ProtocolOpcode(1, 1, 2151);
   public static final ProtocolOpcode GAMMA = new ProtocolOpcode(6, 6, 2156);
   /**
    * ALPHA, BETA and GAMMA must be declared above this line so they are already set when the array
    * is built. Moving VALUES higher would store nulls.
    */
   public static final ProtocolOpcode[] VALUES = new ProtocolOpcode[]{ALPHA, BETA, new ProtocolOpcode(2, 2, 2152), new ProtocolOpcode(3, 3, 2153), new ProtocolOpcode(4, 4, 2154), new ProtocolOpcode(5, 5, 2155), GAMMA};
   public final int packetId;
   public static final IntKeyMap BY_CODE;

   static {
      ProtocolOpcode[] values = (ProtocolOpcode[])VALUES.clone();
      IntKeyMap byCode = new IntKeyMap();

      for(ProtocolOpcode opcode : values) {
         byCode.setItem(opcode.code, opcode);
      }

      BY_CODE = byCode;
   }

   public ProtocolOpcode(int index, int code, int packetId) {
      this.index = index;
      this.code = code;
      this.packetId = packetId;
   }
}
