/*
 * Process-wide map of textures, held by one instance created at class load.
 */
package app.core;

import com.badlogic.gdx.graphics.Texture;

import java.util.Collection;
import java.util.HashMap;

public final class TextureCache2
{
    public static final TextureCache2 INSTANCE;
    public HashMap textures;
    
    static {
        final TextureCache2 instance = new TextureCache2();
        instance.textures = new HashMap();
        INSTANCE = instance;
    }
    
    public final void disposeAll() {
        final HashMap textures = this.textures;
        // Each value is cast to Texture and disposed before the map is emptied. A value of another
        // type throws midway, after the earlier ones are disposed and before clear runs.
        for (final Texture texture : (Collection<Texture>)textures.values()) {
            texture.dispose();
        }
        textures.clear();
    }
}
