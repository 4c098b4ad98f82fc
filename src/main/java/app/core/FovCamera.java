/*
 * Perspective camera. updateProjection fills the projection matrix from the vertical field of
 * view, near and far, and builds a look-at view from position, direction and up. It multiplies the
 * two into projectionView and, when asked, refreshes the inverse matrix and the frustum planes.
 */
package app.core;

import com.badlogic.gdx.math.Matrix4;

public class FovCamera extends AbstractCamera {
   public float fieldOfView = 67.0F;
   public final Vector32 tmpVector = new Vector32();

   public FovCamera() {
   }

   @Override
   public final void onViewportChanged() {
      this.updateProjection(true);
   }

   public final void updateProjection(boolean recomputeInverse) {
      // The constructor stores width in zoom and height in viewportOffset, so this is width over
      // height; 1280 by 720 gives about 1.78.
      float aspect = this.zoom / this.viewportOffset;
      float n = Math.abs(near);
      float f = Math.abs(far);
      float fov = this.fieldOfView;

      projection.idt();
      // s is the cotangent of half the field of view; the default of 67 degrees gives about 1.51.
      float s = (float)(1.0 / Math.tan(fov * (Math.PI / 180) / 2.0));
      float x = n - f;
      float r = (f + n) / x;
      float t = f * 2.0F * n / x;
      float[] matrix = projection.val;
      matrix[0] = s / aspect;
      matrix[1] = 0.0F;
      matrix[2] = 0.0F;
      matrix[3] = 0.0F;
      matrix[4] = 0.0F;
      matrix[5] = s;
      matrix[6] = 0.0F;
      matrix[7] = 0.0F;
      matrix[8] = 0.0F;
      matrix[9] = 0.0F;
      matrix[10] = r;
      matrix[11] = -1.0F;
      matrix[12] = 0.0F;
      matrix[13] = 0.0F;
      matrix[14] = t;
      matrix[15] = 0.0F;

      Matrix4 cam = view;
      Vector32 tmp = this.tmpVector;
      Vector32 pos = position;

      tmp.set(pos);
      tmp.add(direction);
      cam.setToLookAt(pos, tmp, up);

      Matrix4 camProjView = this.projectionView;
      camProjView.set(projection.val);
      float[] a = cam.val;
      float[] b = camProjView.val;
      // Leaves projection times view in projectionView's array.
      Matrix4.mul(b, a);

      // When this is false, the inverse matrix and the frustum keep their previous values.
      if (recomputeInverse) {
         invProjectionView.set(camProjView.val);
         Matrix4.inv(invProjectionView.val);
         frustum.updatePlanes(invProjectionView);
      }
   }

   public FovCamera(float fieldOfViewY, float viewportWidth, float viewportHeight) {
      this.fieldOfView = fieldOfViewY;
      this.zoom = viewportWidth;
      this.viewportOffset = viewportHeight;
      this.updateProjection(true);
   }
}
