package app.core;

import java.util.regex.Pattern;

/**
 * Runs one action, chosen by commandId, on a single string argument. Ids outside 0 to 24 send the
 * argument itself as a command.
 */
public final class CommandRunnable implements Runnable {
   public final int commandId;
   public final String argument;

   public CommandRunnable(String argument, int commandId) {
      this.commandId = commandId;
      this.argument = argument;
   }

   @Override
   public final void run() {
      // These are the field kinds for the name, length and reason inputs of the mute forms in ids
      // 2 and 3.
      FieldKind text = FieldKind.TEXT;
      FieldKind number = FieldKind.NUMBER;
      FieldKind name = FieldKind.NAME;
      int commandId = this.commandId;
      String argument = this.argument;
      // commandId selects which action runs with the argument
      switch (commandId) {
         case 0:
            // Empty text is never sent to the battle channel.
            if (!argument.isEmpty()) {
               Services.connection.sendMessage(ChatChannel.BATTLE, argument);
            }
            return;
         case 1: {
            Screen screen = Hud.rootScreen;
            ColorMath.insertIntoChat(argument);
            return;
         }
         case 2: {
            Screen screen = Hud.rootScreen;
            WindowStack windows = WindowStack.main;
            // Only the name field is prefilled from the argument.
            CommandForm form = new CommandForm("//mute", new String[]{"Player Name", "Length in Seconds", "Reason"},
                  new FieldKind[]{name, number, text});
            form.setValue(0, argument);
            form.setOnSubmit(new FormSubmitAction(form, 0));
            windows.push(form);
            return;
         }
         case 3: {
            Screen screen = Hud.rootScreen;
            WindowStack windows = WindowStack.main;
            CommandForm form = new CommandForm("//mute_ch", new String[]{"Player Name", "Length in Seconds", "Reason"},
                  new FieldKind[]{name, number, text});
            form.setValue(0, argument);
            form.setOnSubmit(new FormSubmitAction(form, 0));
            windows.push(form);
            return;
         }
         case 4: {
            Screen screen = Hud.rootScreen;
            Platform.browser.open("https://players.example/zh/players/by-name/" + argument);
            return;
         }
         case 5:
            // Kick asks first. Confirming runs this class again with id 13, which sends the kick
            // command.
            Hud.layer.showDialog(new ConfirmDialog(ConversionUtils.concatThreeStrings("Are you sure you want to kick ", argument, "?"),
                  new CommandRunnable(argument, 13), null));
            return;
         case 6: {
            Screen screen = Hud.rootScreen;
            Services.connection.sendCommand("//teleportto " + argument);
            return;
         }
         case 7: {
            Screen screen = Hud.rootScreen;
            WindowStack windows = Client.instance.windows;
            ComposeWindow window = windows.composeWindow;
            // An open compose window is reused. Otherwise one is created, stored on windows and
            // pushed, so the next call reuses it.
            if (window != null) {
               window.recipientField.setText(argument);
            } else {
               (windows.composeWindow = new ComposeWindow(windows)).recipientField.setText(argument);
               windows.push(windows.composeWindow);
            }
            return;
         }
         case 8: {
            Screen screen = Hud.rootScreen;
            PacketSender packets = Services.connection.packets;
            ChallengePacket packet = new ChallengePacket();
            packet.opponent = argument;
            packet.format = "--";
            packets.send(packet);
            return;
         }
         case 9: {
            Screen screen = Hud.rootScreen;
            Services.connection.packets.send(new FriendRequestPacket(argument));
            return;
         }
         case 10: {
            Screen screen = Hud.rootScreen;
            Services.connection.packets.send(new IgnorePacket(argument));
            return;
         }
         case 11: {
            Screen screen = Hud.rootScreen;
            ColorMath.insertIntoChat(argument);
            return;
         }
         case 12: {
            Screen screen = Hud.rootScreen;
            Services.connection.sendCommand("//playerinfo " + argument);
            return;
         }
         case 13: {
            Screen screen = Hud.rootScreen;
            Services.connection.sendCommand("//kick " + argument);
            return;
         }
         case 14: {
            Screen screen = Hud.rootScreen;
            Services.connection.packets.send(new InvitePacket(argument));
            return;
         }
         case 15: {
            int type = ContactsPanel.TYPE;
            Services.chat.openConversation(argument);
            return;
         }
         case 16: {
            int type = ContactsPanel.TYPE;
            Hud.layer.showToast(Strings2.get(8704));
            Platform.app.clipboard.setContents(argument);
            return;
         }
         case 17: {
            Pattern pattern = ChatLinks.LINK_PATTERN;
            // Ids 6 and 17 send the same teleport command.
            Services.connection.sendCommand("//teleportto " + argument);
            return;
         }
         case 18: {
            Pattern pattern = ChatLinks.LINK_PATTERN;
            ColorMath.insertIntoChat(argument);
            return;
         }
         case 19: {
            Pattern pattern = ChatLinks.LINK_PATTERN;
            Platform.browser.open(argument);
            return;
         }
         case 20: {
            int type = MessagePanel.TYPE;
            Services.chat.getClass();
            Platform.app.clipboard.setContents(argument);
            Services.connection.postNotice(Strings2.get(1134));
            return;
         }
         case 21: {
            int type = PlayerPanel.TYPE;
            Client client = Client.instance;
            // Panels are keyed by the argument. The entry is removed only after a panel was found
            // and disposed.
            Disposable panel = (PlayerPanel) client.openPanels.get(argument);
            if (panel != null) {
               panel.dispose();
               client.openPanels.remove(argument);
            }
            return;
         }
         case 22: {
            Screen screen = PlayerMenu.screen;
            Platform.browser.open(argument);
            return;
         }
         case 23: {
            int type = NoticePanel.TYPE;
            Hud.layer.showPrompt(argument, null);
            return;
         }
         case 24: {
            int type = NewsPanel.TYPE;
            Hud.layer.showPrompt(argument, null);
            return;
         }
         // Any other id, negatives included, sends the argument unchanged as a command.
         default: {
            int type = CommandPanel.TYPE;
            Services.connection.sendCommand(argument);
            return;
         }
      }
   }
}
