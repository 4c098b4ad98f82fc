package app.core;

/**
 * Adds nothing to ConfirmDialog4; passes hud and marker straight through.
 */
public final class ByteCarrier extends ConfirmDialog4 {
   public ByteCarrier(MainHud hud, byte marker) {
      super(hud, marker);
   }
}
