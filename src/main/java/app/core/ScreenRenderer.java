/*
 * Owns a SpriteBatch and textures for screen drawing. resize replaces the camera with one sized to
 * the new width and height and pushes its projection-view matrix to batch, so batch must be set
 * first. dispose releases batch, each array texture and texture.
 */
package app.core;

import com.badlogic.gdx.graphics.Texture;

public final class ScreenRenderer implements Disposable2 {
    public int lastIndex;
    public SpriteBatch batch;
    public int tileSize;
    public Texture texture;
    public ViewportCamera camera;
    public int layer;
    public Texture[] textures;

    public void resize(int width, int height) {
        float w = width;
        float h = height;
        camera = new ViewportCamera(w, h);
        camera.setViewport(w, h, false);
        camera.updateMatrices(true);
        batch.setProjectionMatrix(camera.projectionView);
    }

    @Override
    public void dispose() {
        batch.dispose();

        if (textures != null) {
            for (Texture t : textures) t.dispose();
        }
        if (texture != null) {
            texture.dispose();
        }
    }
}
