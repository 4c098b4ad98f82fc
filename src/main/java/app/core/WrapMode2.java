package app.core;

public enum WrapMode2 {
   MirroredRepeat(33648),
   ClampToEdge(33071),
   Repeat(10497);

   /**
    * OpenGL enum value passed as the texture wrap parameter for this mode.
    */
   public final int glValue;

   private WrapMode2(int glValue) {
      this.glValue = glValue;
   }
}
