package app.core;

/**
 * Adds no behaviour; every argument passes unchanged to ConfirmDialog4.
 */
public final class SpawnAction extends ConfirmDialog4 {

   public SpawnAction(MainHud owner, byte mode, int index, int value) {
      super(owner, mode, index, value);
   }

}
