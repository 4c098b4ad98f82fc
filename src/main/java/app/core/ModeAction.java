/*
 * On a battle render step, shows text for the target and may queue follow-up work. Modes 0, 1 and
 * 3 take ROM text by a tile-adjusted id together with the target's name. Mode 2 shows only a
 * notice, mode 4 toggles model alpha, and any other mode attaches an icon listener.
 */
package app.core;

/** Battle effect whose messages and animations depend on a mode and an on/off flag. */
public final class ModeAction extends FlaggedNode implements BatchDrawer {
   /** The specific effect this action applies. */
   public final int mode;
   /** Whether the effect is switched on. */
   public final boolean enabled;

   public ModeAction(boolean on, int type) {
      this.mode = type;
      this.enabled = on;
   }

   @Override
   public final byte getKind() {
      // Every mode outside 0 to 4 shares kind 35, matching the default branch of the render
      // switch.
      switch (this.mode) {
         case 0:
            return 5;
         case 1:
            return 8;
         case 2:
            return 15;
         case 3:
            return 7;
         case 4:
            return 92;
         default:
            return 35;
      }
   }

   @Override
   public final void applyRenderState(BattleUnit user, BattleUnit target, boolean isPlayer, boolean isCrit, short targetSlot, boolean hasNext, BattleScreen2 screen, FlagSet flags) {
      switch (this.mode) {
         case 0:
            // When enabled, shows a message and queues a TransitionOp around an OutroScene sourced
            // at the target. When disabled, shows a notice instead and queues an ApplyTask with
            // code 0.
            if (this.enabled) {
               String msg = Strings2.romText((byte)2, TextStyle2.DEFAULT, 14,
                  screen.battle.adjustForTile(288, target), target.getName());
               screen.showMessage(msg);
               Scene fx = new OutroScene(user);
               fx.setSource(target);
               screen.enqueue(new TransitionOp((byte)0, fx));
            } else {
               String msg = Strings2.romText((byte)2, TextStyle2.DEFAULT, 14,
                  screen.battle.adjustForTile(294, target), target.getName());
               screen.showNotice(msg);
               screen.enqueue(new ApplyTask(screen, target, (byte)0));
            }
            break;
         case 1:
            // Only the disabled case acts here; an enabled mode 1 renders nothing.
            if (!this.enabled) {
               String msg = Strings2.romText((byte)2, TextStyle2.DEFAULT, 14,
                  screen.battle.adjustForTile(276, target), target.getName());
               screen.showMessage(msg);
               Scene fx = new SceneBuilder33(user);
               fx.setSource(target);
               screen.enqueue(new TransitionOp((byte)0, fx));
            }
            break;
         case 2: {
            // Enabled formats text through TextStyle2 and disabled fetches a fixed string. Either
            // way only a notice is shown and no task is queued.
            String msg = this.enabled
               ? Strings2.format(TextStyle2.DEFAULT, 15, 122)
               : Strings2.get(5012);
            screen.showNotice(msg);
            break;
         }
         case 3:
            if (this.enabled) {
               String msg = Strings2.romText((byte)2, TextStyle2.DEFAULT, 14,
                  screen.battle.adjustForTile(309, target), target.getName());
               screen.showMessage(msg);
               Scene fx = new ShadowStyle(user);
               fx.setSource(target);
               screen.enqueue(new TransitionOp((byte)0, fx));
            } else {
               String msg = Strings2.romText((byte)2, TextStyle2.DEFAULT, 14,
                  screen.battle.adjustForTile(312, target), target.getName());
               screen.showNotice(msg);
               screen.enqueue(new ApplyTask(screen, target, (byte)0));
            }
            break;
         case 4:
            // Both the target and its model instance must exist, or the alpha change is skipped
            // without any message.
            if (target != null && target.modelPool.modelInstance != null) {
               target.setModelAlpha(this.enabled);
            }
            break;
         default:
            String iconMsg;
            int iconCode;
            // Enabled pairs icon 10 with text id 568, and disabled pairs icon 11 with text id 574.
            if (this.enabled) {
               iconMsg = Strings2.romText((byte)2, TextStyle2.DEFAULT, 14,
                  screen.battle.adjustForTile(568, target), target.getName());
               iconCode = 10;
            } else {
               iconMsg = Strings2.romText((byte)2, TextStyle2.DEFAULT, 14,
                  screen.battle.adjustForTile(574, target), target.getName());
               iconCode = 11;
            }
            DuelUtils.attachListener(iconCode, target, screen, iconMsg);
      }
   }
}
