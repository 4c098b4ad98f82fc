/*
 * Packs one of three deferred UI actions into a single Runnable, chosen by which constructor built
 * it: kind 0 swaps the HUD's move tutor panel, kind 1 opens a chat link or context menu, and kind
 * 2 applies an avatar customizer choice. Each constructor stores its arguments in the shared
 * generic fields, and run casts them back, so a constructor and its switch branch must agree on
 * which field holds which argument.
 */
package app.core;

import java.util.regex.Pattern;

public final class DeferredAction17 implements Runnable {
   /**
    * Picks the branch in run; the three constructors set it to 0, 1 or 2.
    */
   public final int kind;
   public final Widget target;
   public final Object firstArg;
   public final Object secondArg;
   public final byte mode;
   public final Object thirdArg;

   public DeferredAction17(byte mode, MainHud hud, PokemonInstance pokemon, ByteCodeType byteCode, short[] moves) {
      this.kind = 0;
      this.target = hud;
      this.firstArg = moves;
      this.secondArg = byteCode;
      this.mode = mode;
      this.thirdArg = pokemon;
   }

   public DeferredAction17(ChatState chatState, byte mode, String text, String target, Button3 buttonRef) {
      this.kind = 1;
      this.target = chatState;
      this.mode = mode;
      this.firstArg = text;
      this.secondArg = target;
      this.thirdArg = buttonRef;
   }

   public DeferredAction17(AvatarCustomizer avatarCustomizer, Quality quality, byte mode, App app, TimeSpan timeSpan) {
      this.kind = 2;
      this.target = avatarCustomizer;
      this.firstArg = quality;
      this.mode = mode;
      this.secondArg = app;
      this.thirdArg = timeSpan;
   }

   @Override
   public final void run() {
      switch(this.kind) {
      case 0:
         MainHud hud = (MainHud)this.target;
         short[] moves = (short[])this.firstArg;
         ByteCodeType byteCode = (ByteCodeType)this.secondArg;
         byte mode = this.mode;
         PokemonInstance pokemon = (PokemonInstance)this.thirdArg;
         // The current panel is disposed and cleared first, so a call with null moves only closes
         // the tutor.
         Widget previous = hud.moveTutor;
         if(previous != null) {
            previous.dispose();
            hud.moveTutor = null;
         }

         if(moves != null) {
            hud.moveTutor = new MoveTutorPanel(mode, hud, pokemon, byteCode, moves);
            // Size and layout come before placement because the position below reads the panel's
            // width and height.
            hud.moveTutor.setSize(640, 480);
            hud.moveTutor.layout();
            Widget panel = hud.moveTutor;
            // Both coordinates come from DuelUtils.scaleIndex, given the HUD extent, the panel
            // extent, the constant 2 and the HUD's left or top edge.
            int left = hud.getLeft();
            int x = DuelUtils.scaleIndex(hud.getWidth(), hud.moveTutor.width, 2, left);
            int top = hud.getTop();
            panel.setPosition(x, DuelUtils.scaleIndex(hud.getHeight(), hud.moveTutor.height, 2, top));
            hud.addChild(hud.moveTutor);
         }
         break;
      case 1:
         ChatState chatState = (ChatState)this.target;
         String text = (String)this.firstArg;
         String targetName = (String)this.secondArg;
         Button3 button = (Button3)this.thirdArg;
         Pattern pattern = ChatState.PATTERN;
         chatState.getClass();
         byte chatMode = this.mode;
         // Mode 5 (a link) opens the text as an address instead of opening a menu.
         if(chatMode == 5) {
            ServiceRegistry2.inputManager.openUrl(text);
         } else {
            // Teleport needs chat mode 1 and license level 5. Copy and ACP are always added here,
            // with Copy acting on the target name and ACP on the message text.
            WrappingFilter menu = new WrappingFilter();
            if(chatMode == 1 && AppState.hasLicenseLevel(5)) {
               menu.addOption("Teleport", new CommandRunnable(targetName, 17));
            }

            menu.addOption("Copy", new CommandRunnable(targetName, 18));
            menu.addOption("ACP", new CommandRunnable(text, 19));
            KeyboardMenuManager.openMenu(menu, button);
         }
         break;
      default:
         AvatarCustomizer customizer = (AvatarCustomizer)this.target;
         Quality quality = (Quality)this.firstArg;
         byte facing = this.mode;
         App app = (App)this.secondArg;
         TimeSpan timeSpan = (TimeSpan)this.thirdArg;
         // While the color dialog is showing, this action only clears the selection, and quality,
         // facing and scheduling are ignored.
         if(customizer.colorDialog.visible) {
            customizer.clearSelection();
         } else {
            if(quality == Quality.HIGH || quality == Quality.ULTRA) {
               AppState.licenseState.sendFacing(facing, (byte)0);
            }

            // The null-runnable schedule runs for every quality. Only MEDIUM also starts the
            // session's init tasks, when a session exists, and saves the config.
            app.schedule((Runnable)null, timeSpan, (byte)0);
            if(quality == Quality.MEDIUM) {
               GameSession connect = AppState.licenseState;
               if(connect != null) {
                  connect.scheduleInitTasks();
               }

               DateFormats.saveConfig();
            }
         }
      }
   }
}
