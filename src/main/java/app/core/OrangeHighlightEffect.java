package app.core;

import com.badlogic.gdx.graphics.Color;

public final class OrangeHighlightEffect extends EmissiveLightModel {
   public OrangeHighlightEffect(RenderContext context) {
      // prepareLights runs inside the super argument list because no statement can come before the
      // super call.
      super(prepareLights(context), Color.ORANGE, true, 0.7F, 3, 4, 5);
   }

   // Runs before the base constructor so the light materials already carry the blending and alpha-test attributes.
   private static RenderContext prepareLights(RenderContext context) {
      for (Material material : context.materials) {
         material.add(new BlendState(1.0F));
         material.add(new ShininessAttribute(ShininessAttribute.ALPHA_TEST_TYPE, 0.01F));
      }
      return context;
   }

   // Passes on a copy of the position raised slightly along the y axis.
   @Override
   public final void applyOffset(Vector32 position) {
      // TEMP_VECTOR is shared scratch space, so the caller's position is left unchanged. For
      // example, y 1.0 is passed on as 1.05.
      Vector32 offset = TEMP_VECTOR;
      offset.set(position.x, position.y, position.z);
      offset.add(0.0F, 0.05F, 0.0F);
      super.applyOffset(offset);
   }
}
