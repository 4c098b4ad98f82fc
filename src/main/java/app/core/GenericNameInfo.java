/*
 * Pairs a label string with an OperandType value.
 */
package app.core;

public final class GenericNameInfo {
   public final String label;
   public final OperandType value;

   public GenericNameInfo(String label, OperandType value) {
      this.label = label;
      this.value = value;
   }
}
