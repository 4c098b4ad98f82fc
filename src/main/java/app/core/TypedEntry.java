/*
 * ActionBase entry that carries an int kind and maps it to an ActionSpec: kind 0 gives PRIMARY,
 * and any other value, such as 1 or -1, gives ALTERNATE.
 */
package app.core;

import java.io.Serializable;

public final class TypedEntry extends ActionBase {
   public final int kind;

   public TypedEntry(Serializable source, int first, int second, String label, boolean flag, int kind) {
      super(source, first, second, label);
      this.kind = kind;
   }

   @Override
   public final ActionSpec buildSpec() {
      switch(this.kind) {
      case 0:
         return ActionSpec.PRIMARY;
      default:
         return ActionSpec.ALTERNATE;
      }
   }
}
