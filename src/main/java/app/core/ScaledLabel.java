package app.core;

public final class ScaledLabel extends DataResourceBundle {

   @Override
   public int getPriority() {
      return 7;
   }

   /**
    * Example: location 0x0FFFFFFF becomes -1, while 0x07FFFFFF stays positive.
    */
   @Override
   public int getWidth() {
      Object var1 = BundleNameFormatter.DEFAULT;
      // sign-extends the low 28 bits
      return location << 4 >> 4;
   }

    public ScaledLabel(DataResourceBundle var1, String var2, int var3) {
      super(var1, var2, var3);
   }
}
