/*
 * Element2 base that keeps a child array, initially of length four, and a childCount that starts
 * at zero.
 */
package app.core;

public abstract class ParentNode extends Element2 implements ChildrenAware {
    public Element2[] children;
    public int childCount;

    public ParentNode() {
        this.children = new Element2[4];
        this.childCount = 0;
    }

    @Override
    public void clearState() {
    }
}
