/*
 * Fades a set of animation models in or out together by playing each forward or backward, and can
 * also stamp the new alpha onto their materials at once.
 */
package app.core;

import java.util.ArrayList;

public final class FadeGroup
{
    public ArrayList items;
    public float targetAlpha;
    public float displayAlpha;

    public final void setVisible(final boolean visible, final boolean applyNow) {
        // A request that matches the current target is ignored; targetAlpha is only set inside the
        // loop, so with no items it stays as it was.
        if (this.targetAlpha == (visible ? 1 : 0)) {
            return;
        }
        for (final AnimModel animModel : (ArrayList<AnimModel>)this.items) {
            float direction;
            if (visible) {
                direction = 1.0f;
            }
            else {
                direction = -1.0f;
            }
            // The fade plays the model's animation forward to show it, backward to hide it.
            animModel.speed = direction;
            animModel.play(0, false, null);
            float targetAlpha;
            if (visible) {
                targetAlpha = 1.0f;
            }
            else {
                targetAlpha = 0.0f;
            }
            this.targetAlpha = targetAlpha;
        }
        // With applyNow, displayAlpha jumps to the target and a BlendState carrying it is added to
        // every material of every model.
        if (applyNow) {
            this.displayAlpha = this.targetAlpha;
            for (final AnimModel animModel2 : (ArrayList<AnimModel>)this.items) {
                final ArrayBaseIterator iterator = animModel2.materials.iterator();
                while (iterator.hasNext()) {
                    ((Material)iterator.next()).add(new BlendState(this.displayAlpha));
                }
            }
        }
    }
}
