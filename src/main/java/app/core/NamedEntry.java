package app.core;

/**
 * Adds nothing to TextPromptDialog; all three arguments pass through unchanged.
 */
public final class NamedEntry extends TextPromptDialog {
   public NamedEntry(String code, int groupId, StringListener options) {
      super(code, groupId, options);
   }
}
