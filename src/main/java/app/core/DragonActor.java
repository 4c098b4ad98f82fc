/*
 * A model that is always visible, cannot be dragged, and shifts each offset by a fixed amount
 * before the base applies it.
 */
package app.core;

public final class DragonActor
extends BaseModel {
  public static final Vector32 tempVector = new Vector32();

  public DragonActor(RenderContext renderContext) {
    super(renderContext, "CNYDragon", 32.0f, null);
    visible = true;
  }

  @Override
  public final boolean canDrag() {
    return false;
  }

  @Override
  public final void applyOffset(Vector32 vector32) {
    // Offset the given position before passing it on
    DragonActor.tempVector.set(vector32.x, vector32.y, vector32.z);
    // For example, (1, 1, 1) becomes (1.025, 1.25, 0.9). The caller's vector is only read, since
    // the values are copied into the temp vector first.
    DragonActor.tempVector.add(0.025f, 0.25f, -0.1f);
    super.applyOffset(tempVector);
  }
}
