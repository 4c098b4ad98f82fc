/*
 * A node in a vector drawing tree. It holds child groups and paths and a transform built from
 * pivot, scale, rotation and translation, kept in localMatrix. Each setter stores its value and
 * rebuilds the matrix only when the value changes; writing the public fields directly leaves the
 * matrix stale until updateLocalMatrix runs. accepts and isEnabled pass the question on to the
 * children. The copy constructor deep-copies the subtree and registers every named group and path
 * in the map it is given.
 */
package app.core;

import android.graphics.Matrix;
import android.graphics.Paint;

import java.util.ArrayList;

public final class VectorGroup extends PacketFilter {
    public final Matrix tempMatrix;
    /**
     * Holds VectorGroup, VectorPathStyle or ClipPath objects. The copy constructor throws on any
     * other kind.
     */
    public final ArrayList children;
    public float rotation;
    public float pivotX;
    public float pivotY;
    public float scaleX;
    public float scaleY;
    public float translateX;
    public float translateY;
    public final Matrix localMatrix;
    public int id;
    public String groupName;

    public VectorGroup() {
        this.tempMatrix = new Matrix();
        this.children = new ArrayList();
        this.rotation = 0.0f;
        this.pivotX = 0.0f;
        this.pivotY = 0.0f;
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        this.translateX = 0.0f;
        this.translateY = 0.0f;
        this.localMatrix = new Matrix();
        this.groupName = null;
    }

    @Override
    public final boolean accepts(int[] stateSet) {
        boolean modified = false;
        for (int i = 0; i < this.children.size(); i++) {
            // The non-short-circuit |= makes every child see the state set even after one has
            // reported a change.
            modified |= ((PacketFilter) this.children.get(i)).accepts(stateSet);
        }
        return modified;
    }

    public final void updateLocalMatrix() {
        // The post-operations apply in order: move the pivot to the origin, scale, rotate by
        // rotation degrees about the origin, then move back and translate. With pivot (10,0),
        // scale 2 and translate (5,0), the point (11,0) goes to (1,0), then (2,0), then (17,0).
        this.localMatrix.reset();
        this.localMatrix.postTranslate(-this.pivotX, -this.pivotY);
        this.localMatrix.postScale(this.scaleX, this.scaleY);
        this.localMatrix.postRotate(this.rotation, 0.0f, 0.0f);
        this.localMatrix.postTranslate(this.translateX + this.pivotX, this.translateY + this.pivotY);
    }

    @Override
    public final boolean isEnabled() {
        // Stops at the first enabled child. A group with no children reports false.
        for (int i = 0; i < this.children.size(); i++) {
            if (((PacketFilter) this.children.get(i)).isEnabled()) {
                return true;
            }
        }
        return false;
    }

    public String getGroupName() {
        return this.groupName;
    }

    public Matrix getLocalMatrix() {
        return this.localMatrix;
    }

    public float getPivotX() {
        return this.pivotX;
    }

    public float getPivotY() {
        return this.pivotY;
    }

    public float getRotation() {
        return this.rotation;
    }

    public float getScaleX() {
        return this.scaleX;
    }

    public float getScaleY() {
        return this.scaleY;
    }

    public float getTranslateX() {
        return this.translateX;
    }

    public float getTranslateY() {
        return this.translateY;
    }

    public void setPivotX(float newPivotX) {
        // An unchanged value skips the rebuild. Because NaN never equals itself, assigning NaN
        // always rebuilds.
        if (newPivotX != this.pivotX) {
            this.pivotX = newPivotX;
            updateLocalMatrix();
        }
    }

    public void setPivotY(float newPivotY) {
        if (newPivotY != this.pivotY) {
            this.pivotY = newPivotY;
            updateLocalMatrix();
        }
    }

    public void setRotation(float newRotation) {
        if (newRotation != this.rotation) {
            this.rotation = newRotation;
            updateLocalMatrix();
        }
    }

    public void setScaleX(float newScaleX) {
        if (newScaleX != this.scaleX) {
            this.scaleX = newScaleX;
            updateLocalMatrix();
        }
    }

    public void setScaleY(float newScaleY) {
        if (newScaleY != this.scaleY) {
            this.scaleY = newScaleY;
            updateLocalMatrix();
        }
    }

    public void setTranslateX(float newTranslateX) {
        if (newTranslateX != this.translateX) {
            this.translateX = newTranslateX;
            updateLocalMatrix();
        }
    }

    public void setTranslateY(float newTranslateY) {
        if (newTranslateY != this.translateY) {
            this.translateY = newTranslateY;
            updateLocalMatrix();
        }
    }

    /**
     * Copies the source's fields and subtree. Each copied group or path whose name is not null is
     * put into groupMap under that name.
     */
    public VectorGroup(VectorGroup other, THashMap groupMap) {
        this.tempMatrix = new Matrix();
        this.children = new ArrayList();
        this.rotation = 0.0f;
        this.pivotX = 0.0f;
        this.pivotY = 0.0f;
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        this.translateX = 0.0f;
        this.translateY = 0.0f;
        this.localMatrix = new Matrix();
        this.groupName = null;
        this.rotation = other.rotation;
        this.pivotX = other.pivotX;
        this.pivotY = other.pivotY;
        this.scaleX = other.scaleX;
        this.scaleY = other.scaleY;
        this.translateX = other.translateX;
        this.translateY = other.translateY;
        this.groupName = other.groupName;
        this.id = other.id;
        if (this.groupName != null) {
            // This group is registered before its children, so its entry is in the map before any
            // child entries.
            groupMap.put(this.groupName, this);
        }
        // The matrix is copied rather than rebuilt, so it matches the source's matrix exactly even
        // if the source's fields were set without the setters.
        this.localMatrix.set(other.localMatrix);
        ArrayList children = other.children;
        for (int i = 0; i < children.size(); i++) {
            Object child = children.get(i);
            if (child instanceof VectorGroup) {
                VectorGroup groupChild = (VectorGroup) child;
                // Recursion shares groupMap, so names from the whole subtree end up in one map.
                this.children.add(new VectorGroup(groupChild, groupMap));
            } else {
                VectorPathBase pathChild;
                if (child instanceof VectorPathStyle) {
                    VectorPathStyle pathStyleChild = (VectorPathStyle) child;
                    VectorPathStyle styleCopy = new VectorPathStyle(pathStyleChild);
                    pathChild = styleCopy;
                    // Reset to the default style, then take over the source's style.
                    styleCopy.strokeWidth = 0.0f;
                    styleCopy.strokeAlpha = 1.0f;
                    styleCopy.fillAlpha = 1.0f;
                    styleCopy.trimPathStart = 0.0f;
                    styleCopy.trimPathEnd = 1.0f;
                    styleCopy.trimPathOffset = 0.0f;
                    styleCopy.strokeCap = Paint.Cap.BUTT;
                    styleCopy.strokeJoin = Paint.Join.MITER;
                    styleCopy.strokeMiter = 4.0f;
                    styleCopy.strokeData = pathStyleChild.strokeData;
                    styleCopy.strokeWidth = pathStyleChild.strokeWidth;
                    styleCopy.strokeAlpha = pathStyleChild.strokeAlpha;
                    styleCopy.fillData = pathStyleChild.fillData;
                    // pathChild and styleCopy are the same object here, so fillMode lands on the
                    // copy.
                    pathChild.fillMode = pathStyleChild.fillMode;
                    styleCopy.fillAlpha = pathStyleChild.fillAlpha;
                    styleCopy.trimPathStart = pathStyleChild.trimPathStart;
                    styleCopy.trimPathEnd = pathStyleChild.trimPathEnd;
                    styleCopy.trimPathOffset = pathStyleChild.trimPathOffset;
                    styleCopy.strokeCap = pathStyleChild.strokeCap;
                    styleCopy.strokeJoin = pathStyleChild.strokeJoin;
                    styleCopy.strokeMiter = pathStyleChild.strokeMiter;
                } else if (child instanceof ClipPath) {
                    ClipPath clipPathChild = (ClipPath) child;
                    // A clip path is copied through its own copy constructor.
                    pathChild = new ClipPath(clipPathChild);
                } else {
                    // The copy aborts here, and entries already put into groupMap stay there.
                    throw new IllegalStateException("Unknown object in the tree!");
                }
                this.children.add(pathChild);
                // Unnamed paths are added to the children but not to the map.
                if (pathChild.pathName != null) {
                    groupMap.put(pathChild.pathName, pathChild);
                }
            }
        }
    }
}
