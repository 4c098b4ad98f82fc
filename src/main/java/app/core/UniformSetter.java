/*
 * Writes one camera value to a shader uniform, chosen by kind. Kinds 0 to 5 each share their value
 * with kind + 7, giving projection, view, projectionView, position, direction and up. Kind 6, kind
 * 13 and any other number set near and far.
 */
package app.core;

public final class UniformSetter extends UniformBase {
    public final int kind;

    public UniformSetter(int kind) {
        this.kind = kind;
    }

    @Override
    public void set(ShaderInstance shader, int location, RenderableNode model, BitFlagSet state) {
        switch (this.kind) {
            case 0:
            case 7:
                shader.set(location, shader.camera.projection);
                break;
            case 1:
            case 8:
                shader.set(location, shader.camera.view);
                break;
            case 2:
            case 9:
                shader.set(location, shader.camera.projectionView);
                break;
            case 3:
            case 10: {
                AbstractCamera cam = shader.camera;
                Vector32 pos = cam.position;
                float px = pos.x;
                float py = pos.y;
                float pz = pos.z;
                float far = cam.far;
                // The fourth component is 1.1881 divided by far squared; with far = 10 it is
                // 0.011881.
                shader.set(location, px, py, pz, 1.1881f / (far * far));
                break;
            }
            case 4:
            case 11:
                shader.set(location, shader.camera.direction);
                break;
            case 5:
            case 12:
                shader.set(location, shader.camera.up);
                break;
            case 6:
            default:
                AbstractCamera cam2 = shader.camera;
                shader.set(location, cam2.near, cam2.far);
                break;
        }
    }
}
