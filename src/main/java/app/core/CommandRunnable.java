/*
 * Carries one action code and one string argument and, when run, performs the action that the code
 * selects on that argument. Most cases hand the argument to the main HUD's chat input, to the
 * license state's chat or connection, to a form dialog, or to the URL opener; an unknown code
 * sends it as plain chat. Case 5 shows how instances chain: it builds a second instance with code
 * 13 as its confirm action. Both fields are final, so an instance always runs the same action.
 */
package app.core;

import java.util.regex.Pattern;

public final class CommandRunnable implements Runnable {
   /**
    * Chooses the branch in run(); codes 0 to 24 have their own branches and any other value falls
    * to default, which sends the argument as chat.
    */
   public final int commandId;
   public final String argument;

   /**
    * The argument comes first and the code second, the reverse of the field order.
    */
   public CommandRunnable(String argument, int commandId) {
      this.commandId = commandId;
      this.argument = argument;
   }

   @Override
   public final void run() {
      // Input levels for the two mute forms, passed in field order: Player Name gets NONE, Length
      // in Seconds LOW, Reason MEDIUM.
      ItemLevel text = ItemLevel.MEDIUM;
      ItemLevel number = ItemLevel.LOW;
      ItemLevel name = ItemLevel.NONE;
      int commandId = this.commandId;
      String argument = this.argument;
      // commandId selects which action runs with the argument
      switch (commandId) {
         case 0:
            // An empty argument sends nothing; a null argument would throw here.
            if (!argument.isEmpty()) {
               AppState.licenseState.sendChannelMessage(MessageType.BATTLE, argument);
            }
            return;
         case 1: {
            MainHud screen = MainHud.instance;
            screen.chatPanel.inputField.insertText(argument);
            return;
         }
         case 2: {
            MainHud screen = MainHud.instance;
            MainHud windows = MainHud.instance;
            // The three labels line up with the ItemLevel array by index, and field 0, the player
            // name, is prefilled from the argument.
            FormDialog form = new FormDialog("//mute", new String[]{"Player Name", "Length in Seconds", "Reason"},
                  new ItemLevel[]{name, number, text});
            form.setFieldValue(0, argument);
            form.setOnSubmit(new FormDialogAction(form, 0));
            windows.addChild(form);
            return;
         }
         case 3: {
            MainHud screen = MainHud.instance;
            MainHud windows = MainHud.instance;
            // Same form and submit action as case 2, only the title command differs.
            FormDialog form = new FormDialog("//mute_ch", new String[]{"Player Name", "Length in Seconds", "Reason"},
                  new ItemLevel[]{name, number, text});
            form.setFieldValue(0, argument);
            form.setOnSubmit(new FormDialogAction(form, 0));
            windows.addChild(form);
            return;
         }
         case 4: {
            MainHud screen = MainHud.instance;
            // The argument is appended as is to a fixed player lookup address.
            ServiceRegistry2.inputManager.openUrl("https://players.example/zh/players/by-name/" + argument);
            return;
         }
         case 5:
            // Asks before kicking: confirming runs a new instance with code 13, so argument "abc"
            // ends up sending "//kick abc".
            App.instance.showDialog(new ConfirmDialog8(ConversionUtils.concatThreeStrings("Are you sure you want to kick ", argument, "?"),
                  new CommandRunnable(argument, 13), null));
            return;
         case 6: {
            MainHud screen = MainHud.instance;
            AppState.licenseState.sendChat("//teleportto " + argument);
            return;
         }
         case 7: {
            MainHud screen = MainHud.instance;
            MainHud windows = MainHud.instance;
            BattleSetupScreen window = windows.mailWindow;
            // Reuses an open mail window; otherwise the window is toggled open and the field is
            // read again from windows.mailWindow before setting the recipient.
            if (window != null) {
               window.recipientField.setText(argument);
            } else {
               windows.toggleMailWindow(null, true, false);
               windows.mailWindow.recipientField.setText(argument);
            }
            return;
         }
         case 8: {
            MainHud screen = MainHud.instance;
            ClientConnection2 packets = AppState.licenseState.connection;
            // The packet pairs the argument with the fixed second string "--".
            StringPairMessage packet = new StringPairMessage(argument, "--");
            packets.sendPacket(packet);
            return;
         }
         case 9: {
            MainHud screen = MainHud.instance;
            AppState.licenseState.connection.sendPacket(new StringFieldWriter(argument));
            return;
         }
         case 10: {
            MainHud screen = MainHud.instance;
            AppState.licenseState.connection.sendPacket(new StringWriter2(argument));
            return;
         }
         case 11: {
            MainHud screen = MainHud.instance;
            screen.chatPanel.inputField.insertText(argument);
            return;
         }
         case 12: {
            MainHud screen = MainHud.instance;
            AppState.licenseState.sendChat("//playerinfo " + argument);
            return;
         }
         case 13: {
            MainHud screen = MainHud.instance;
            AppState.licenseState.sendChat("//kick " + argument);
            return;
         }
         case 14: {
            MainHud screen = MainHud.instance;
            AppState.licenseState.connection.sendPacket(new TextWriter(argument));
            return;
         }
         case 15: {
            MainHud hud = MainHud.instance;
            hud.openPopup(argument);
            return;
         }
         case 16: {
            MainHud hud = MainHud.instance;
            // The toast comes before the copy; case 20 copies first and reports through a game
            // notice instead.
            App.instance.showToast(Strings2.get(8704));
            GameUtils.copyToClipboard(argument);
            return;
         }
         case 17: {
            Pattern pattern = ChatState.PATTERN;
            // Same chat command as case 6; cases 18 and 19 likewise repeat cases 11 and 22.
            AppState.licenseState.sendChat("//teleportto " + argument);
            return;
         }
         case 18: {
            Pattern pattern = ChatState.PATTERN;
            MainHud.instance.chatPanel.inputField.insertText(argument);
            return;
         }
         case 19: {
            Pattern pattern = ChatState.PATTERN;
            ServiceRegistry2.inputManager.openUrl(argument);
            return;
         }
         case 20: {
            MainHud hud = MainHud.instance;
            hud.chatPanel.getClass();
            GameUtils.copyToClipboard(argument);
            AppState.licenseState.sendNotice(MessageType.GAME_NOTIFICATIONS, Strings2.get(1134));
            return;
         }
         case 21: {
            MainHud client = MainHud.instance;
            // Popups are keyed by the argument; a missing key does nothing, and a found panel is
            // disposed before its map entry is removed.
            Widget panel = (DockablePanel) client.popupWindows.get(argument);
            if (panel != null) {
               panel.dispose();
               client.popupWindows.remove(argument);
            }
            return;
         }
         case 22: {
            MainHud screen = MainHud.instance;
            ServiceRegistry2.inputManager.openUrl(argument);
            return;
         }
         case 23: {
            MainHud hud = MainHud.instance;
            // Cases 23 and 24 behave the same.
            App.instance.showMessage(argument, null);
            return;
         }
         case 24: {
            MainHud hud = MainHud.instance;
            App.instance.showMessage(argument, null);
            return;
         }
         default: {
            MainHud hud = MainHud.instance;
            AppState.licenseState.sendChat(argument);
            return;
         }
      }
   }
}
