package app.core;

/**
 * Adds nothing to CountdownDialog; passes hud and marker straight through.
 */
public final class ByteCarrier extends CountdownDialog {
   public ByteCarrier(MainHud hud, byte marker) {
      super(hud, marker);
   }
}
