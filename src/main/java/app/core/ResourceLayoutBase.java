/*
 * An abstract drawable state that adds a glyphRanges array of int arrays to BaseDrawableState. Its
 * constructor passes its arguments straight through to the superclass.
 */
package app.core;

import android.content.res.Resources;

public abstract class ResourceLayoutBase extends BaseDrawableState {
   public int[][] glyphRanges;

   public ResourceLayoutBase(BaseDrawableState state, ContainerDrawable owner, Resources resources) {
      super(state, owner, resources);
   }
}
