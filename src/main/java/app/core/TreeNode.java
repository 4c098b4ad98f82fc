/*
 * Declares parent lookup, child access, indexing and removal operations for a tree node.
 */
package app.core;

public interface TreeNode {

    TreeNode getParent();

    boolean isRoot();

    Object getChildAt(int index);

    int getChildCount();

    int indexOf(TreeNode node);

    void detach();

    TreeNode removeChildAt(int index);
}
