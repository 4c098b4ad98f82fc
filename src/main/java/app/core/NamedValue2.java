package app.core;

public final class NamedValue2 {
   public final String label;
   public final OperandType value;

   /**
    * Pairs a label with an operand type; neither field can change.
    */
   public NamedValue2(String label, OperandType value) {
      this.label = label;
      this.value = value;
   }
}
