package app.core;

public enum TextureWrap {
   MirroredRepeat(33648),
   ClampToEdge(33071),
   Repeat(10497);

   /**
    * OpenGL enum value passed as the texture wrap parameter for this mode.
    */
   public final int glValue;

   private TextureWrap(int glValue) {
      this.glValue = glValue;
   }
}
