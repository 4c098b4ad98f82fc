package app.core;

/**
 * Adds no behaviour; every argument passes unchanged to CountdownDialog.
 */
public final class SpawnAction extends CountdownDialog {

   public SpawnAction(MainHud owner, byte mode, int index, int value) {
      super(owner, mode, index, value);
   }

}
