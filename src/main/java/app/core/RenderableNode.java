/*
 * Holds what is needed to draw one node: shader, material, bone matrices, animation, user data, a
 * transform and bounds. copyFrom copies the transform values with Matrix4.set and the bounds
 * through their copyFrom into this node's own objects. The bones array and the other references
 * are shared with the source, not duplicated.
 */
package app.core;

import com.badlogic.gdx.math.Matrix4;

public final class RenderableNode {
    public Shader material;
    public Object userData;
    public Placeholder2 animation;
    public Matrix4[] bones;

    public Material node;
    public final Matrix4 transform = new Matrix4();
    public final PlacedObject bounds = new PlacedObject();

    public final void copyFrom(RenderableNode other) {
        this.transform.set(other.transform);
        this.node = other.node;
        this.bounds.copyFrom(other.bounds);
        this.bones = other.bones;
        this.animation = other.animation;
        this.material = other.material;
        this.userData = other.userData;
    }
}
