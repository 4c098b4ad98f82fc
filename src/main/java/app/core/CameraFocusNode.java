/*
 * Model node that moves every applied offset by 0.15 on y and -0.05 on z before passing it to
 * AnimModel.
 */
package app.core;

public final class CameraFocusNode extends AnimModel {
    public static final Vector32 tempMatrix = new Vector32();

    @Override
    public final void applyOffset(Vector32 vec) {

        // Working on the static vector leaves the caller's vector unchanged.
        Vector32 matrix = CameraFocusNode.tempMatrix;

        matrix.set(vec.x, vec.y, vec.z);
        matrix.translate(0.0f, 0.15f, -0.05f);

        super.applyOffset(matrix);
    }

    public CameraFocusNode(RenderContext context, String s, float f, TextureOwner owner) {
        super(context, s, f, owner);
    }
}
