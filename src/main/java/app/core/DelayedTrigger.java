/*
 * Dialog option page that adds a public table of four delays: 50, 100, 250 and 500.
 */
package app.core;

public final class DelayedTrigger extends DialogOptionPage {

   public static final short[] LEVEL_DELAYS = new short[]{(short)50, (short)100, (short)250, (short)500};

    public DelayedTrigger(DialogView var1, LookupTable var2) {
      super(var1, var2);
   }
}
