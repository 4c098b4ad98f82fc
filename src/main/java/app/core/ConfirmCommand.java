/*
 * Handles a named command by ignoring its arguments and showing the stored message type through
 * the license state.
 */
package app.core;

public final class ConfirmCommand extends NamedHandler {

   public final MessageType target;


   public ConfirmCommand(MessageType target, String commandName) {
      super(commandName, false);
      this.target = target;
   }

   @Override
   public final void handle(String[] args) {
      AppState.licenseState.showMessage(null, this.target, false, true);
   }
}
