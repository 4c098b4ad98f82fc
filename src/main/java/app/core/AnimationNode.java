package app.core;

import com.badlogic.gdx.math.Matrix4;

/**
 * One animated node of a placed model (BaseModel.animations): its transform at the animation's
 * current time, and its keyframes, each a node with its own transform.
 */
public final class AnimationNode {
    public final Matrix4 transform = new Matrix4();

    /** The keyframes, in time order. */
    public final ArrayBase<AnimationNode> frames = new ArrayBase<>();

    public AnimationNode getFrame(int index) {
        return this.frames.get(index);
    }
}
