package app.core;

/**
 * An entry of the choice dialog's set list: a set definition, or null for the entry that picks
 * no set. Its value is what the dialog sends: 0 for no set, else the set's id plus one.
 */
public final class OptionItem {
   public final SetDefinition definition;
   public final byte value;

   public OptionItem(SetDefinition definition) {
      this.definition = definition;
      this.value = definition == null ? 0 : (byte)(definition.id + 1);
   }

   /** The set's name; the entry for no set shows no text. */
   @Override
   public String toString() {
      return this.definition == null ? "" : this.definition.toString();
   }
}
