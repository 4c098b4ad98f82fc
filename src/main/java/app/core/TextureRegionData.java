/*
 * Texture page and region-id record; the constructor sets only capacity and leaves the arrays
 * null.
 */
package app.core;

import com.badlogic.gdx.graphics.Texture;

public final class TextureRegionData{public final int capacity;public int pageCount;
public int loadedCount;public int[] regionIds;public Texture[] textures;
public TextureRegionData(int subAtlasId,int count){super();capacity=count;}}
