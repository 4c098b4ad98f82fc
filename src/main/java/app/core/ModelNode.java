package app.core;

import com.badlogic.gdx.math.Matrix4;

/**
 * A node of a model's node tree: its local offset, rotation and scale (tint), the local transform
 * made from them, its children, and whether an animation posed it this frame (animations write
 * the transform themselves, so an animated node keeps theirs).
 */
public class ModelNode {
    public String id;
    public ModelNode parent;
    public final ArrayBase<ModelNode> children = new ArrayBase<>();
    public final Vector32 offset = new Vector32();
    public final MatrixStack rotation = new MatrixStack();
    public final Vector32 tint = new Vector32(1.0f, 1.0f, 1.0f);
    public final Matrix4 transform = new Matrix4();
    /** The node's transform in model space: its parent's world transform times its local one. */
    public final Matrix4 worldMatrix = new Matrix4();
    public boolean animated;
    /** The mesh parts this node draws, each with its material. */
    public final ArrayBase<ModelState> parts = new ArrayBase<>();

    public ModelNode getChild(int index) {
        return this.children.get(index);
    }

    /** Adds child under this node, taking it from its old parent. */
    public void addChild(ModelNode child) {
        if (child.parent != null) {
            child.parent.children.removeValue(child, true);
        }
        child.parent = this;
        this.children.add(child);
    }

    /** Puts this node under parent, taking it from its old parent. */
    public void attachTo(ModelNode parent) {
        parent.addChild(this);
    }

    /** The local transform from offset, rotation and scale, unless an animation set it. */
    public Matrix4 calculateLocalTransform() {
        if (!this.animated) {
            this.transform.set(this.offset, this.rotation, this.tint);
        }
        return this.transform;
    }

    /** Updates worldMatrix from the parent's (already updated) world transform and the local one. */
    public Matrix4 calculateWorldTransform() {
        if (this.parent == null) {
            this.worldMatrix.set(this.transform);
        } else {
            this.worldMatrix.set(this.parent.worldMatrix).mul(this.transform);
        }
        return this.worldMatrix;
    }
}
