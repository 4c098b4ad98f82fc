/*
 * Animated model that shifts each applied offset by +0.15 on y and -0.15 on z.
 */
package app.core;

public final class SceneObject extends AnimModel {
 public static final Vector32 transform = new Vector32();

 public SceneObject(RenderContext ctx) {
  super(ctx, "CNYOxGameObject", 0.45f, null);

  materialsChanged = true;
 }

 @Override
 public final void applyOffset(Vector32 b) {
  Vector32 t = transform;

  // Copying into the static scratch vector leaves the caller's b unmodified.
  t.set(b.x, b.y, b.z);
  t.add(0, 0.15f, -0.15f);

  super.applyOffset(t);
 }
}
