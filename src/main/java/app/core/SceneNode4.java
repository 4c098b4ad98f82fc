/*
 * Scene tree node with a local offset, scale and color whose absolute values combine up the parent
 * chain. Scale and color both multiply, and color is written into this node's tmpColor, so a
 * returned Color is overwritten by the next call on that node or below it. World position is
 * cached and recomputed while the dirty flag is set.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;

public class SceneNode4 {
    public float alpha;
    public final Color color;
    public final Color tmpColor;
    public float localX;
    public float localY;
    public float scale;
    public float worldX;
    public float worldY;
    public final ListenerList listeners;
    public boolean dirty;
    public boolean visible;
    public float width;
    public SceneNode4 parent;
    public final ItemList2 children;
    public SceneNode4() {
        this.scale = 1.0f;
        this.color = new Color(Color.WHITE);
        this.tmpColor = new Color(Color.WHITE);
        this.visible = true;
        this.alpha = 1.0f;
        this.width = 1.0f;
        this.dirty = true;
        this.children = new ItemList2();
        this.listeners = new ListenerList();
    }

    /**
     * For example, scale 2 under a parent of 0.5 under a root of 1 gives 1.
     */
    public final float getAbsoluteScale() {
        SceneNode4 parent = this.parent;
        if (parent != null) {
            float localScale = this.scale;
            float parentScale = parent.getAbsoluteScale();
            float result = localScale * parentScale;
            return result;
        }
        return this.scale;
    }

    public final Color getAbsoluteColor() {
        SceneNode4 parent = this.parent;
        Color color = this.color;
        Color tmp = this.tmpColor;
        if (parent != null) {
            Color parentColor = parent.getAbsoluteColor();
            Color combined = tmp.set(color).mul(parentColor);
            return combined;
        }
        Color result = tmp.set(color);
        return result;
    }

    /**
     * Flags only this node, so its next getWorldX recomputes.
     */
    public void markDirty() {
        this.dirty = true;
    }

    public final float getWorldX() {
        if (this.dirty) {
            this.updateWorldPosition();
        }
        float result = this.worldX;
        return result;
    }

    /**
     * Recomputes the whole parent chain on each call, so the cost grows with depth. For example,
     * parent world (10, 5) and local (2, 3) give (12, 8).
     */
    public final void updateWorldPosition() {
        // Compute world position from parent's world position + local offset.
        float px, py;
        SceneNode4 parent = this.parent;
        if (parent != null) {
            parent.updateWorldPosition();
            px = parent.getWorldX() + this.localX;
            parent = this.parent;
            if (parent.dirty) {
                parent.updateWorldPosition();
            }
            py = parent.worldY + this.localY;
        } else {
            px = this.localX;
            py = this.localY;
        }
        this.worldX = px;
        this.worldY = py;
        this.dirty = false;
    }

}
