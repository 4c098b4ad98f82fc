package app.core;

public final class CnyRabbitObject extends BaseModel {
   /**
    * Shared by every instance and overwritten on each call, so applyOffset must not keep a
    * reference to it.
    */
   public static final Vector32 scratch = new Vector32();

   public CnyRabbitObject(RenderContext context) {
      super(context, "CNYRabbitGameObject", 0.3F, null);
      super.visible = true;
   }

   @Override
   public final void applyOffset(Vector32 position) {
      Vector32 transform = scratch;
      transform.set(position.x, position.y, position.z);
      transform.translate(0.0F, 0.1F, -0.1F);
      super.applyOffset(transform);
   }
}
