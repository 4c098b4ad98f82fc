/*
 * Releases the overlay's sprite batch and every texture held in the shared ModelCache2 instance.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

public final class MapOverlayEffect implements Disposable2 {

    /** Fields **/
    // region

    public TextureRegion[] frames;

    public float time;

    public Color skin;

    public SpriteBatch atlas;

    public ScaledScene viewport;

    public ViewportCamera batch;

    public Color tint;

    // endregion



    /** Main **/
    // region

    @Override
    public final void dispose() {
        // After the loop, the cache's texture list is cleared and set to null. A later dispose, or
        // any other use of that list, therefore throws NullPointerException, and every other user
        // of the cache loses those textures as well.
        atlas.dispose();
        final ModelCache2 modelCache = ModelCache2.getInstance();
        final ArrayBaseIterator iterator = modelCache.textures.iterator();

        while (iterator.hasNext()) {
            ((Texture)iterator.next()).dispose();
        }

        modelCache.textures.clear();
        modelCache.textures = null;
    }

    // endregion

}
