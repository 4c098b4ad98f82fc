/*
 * Two-argument combiner whose behaviour is chosen by kind: IDENTITY (0) returns the first
 * argument, CONSUME (1) hands it to DuelUtils.requireNull and returns null, and SELECT or any
 * other kind returns it cast to PoolArrays.
 */
package app.core;

public final class ChainOp extends FunctionBase implements Combiner {
   public static final ChainOp IDENTITY = new ChainOp(0);
   public static final ChainOp CONSUME = new ChainOp(1);
   public static final ChainOp SELECT = new ChainOp(2);
   public final int kind;

   public ChainOp(int kind) {
      super(2);
      this.kind = kind;
   }

   @Override
   public final Object combine(Object first, Object second) {
      Keyed key;
      // Every branch casts second to Keyed, so a non-null second of another type throws
      // ClassCastException.
      switch(this.kind) {
      case 0:
         key = (Keyed)second;
         return first;
      case 1:
         DuelUtils.requireNull(first);
         key = (Keyed)second;
         return null;
      default:
         PoolArrays arrays = (PoolArrays)first;
         key = (Keyed)second;
         return arrays;
      }
   }
}
