package app.core;

/**
 * Adds nothing to ConfirmWidget3; all three arguments pass through unchanged.
 */
public final class NamedEntry extends ConfirmWidget3 {
   public NamedEntry(String code, int groupId, StringListener options) {
      super(code, groupId, options);
   }
}
