/*
 * A tree node holding a key and a value: child 0 is the key, and every other index is the value.
 * New nodes start selected. addChild appends a node under this one, then climbs from this node's
 * parent, which must be non-null, to the root, which must be a ChildListNode. It calls
 * removeChildFromSlots with the new index and deselects this node.
 */
package app.core;

import java.util.ArrayList;

public final class KeyValueNode extends TreeNode3 {
    public final Object key;
    public final Object value;

    @Override
    public final Object getChildAt(int i) {
        return i == 0 ? key : value;
    }

    public KeyValueNode(TreeNode parent, String key, Object content) {
        super(parent);
        this.key = key;
        this.value = content;
        setSelected(true);
    }

    public final KeyValueNode addChild(String str, Object obj) {
        KeyValueNode keyValueNodeItemNode = new KeyValueNode(this, str, obj);
        // The index is taken before the child is added, so it is the new child's position: a node
        // with 2 children gets index 2.
        int childCount = getChildCount();
        if (children == null) {
            this.children = new ArrayList<>();
        }
        this.children.add(childCount, keyValueNodeItemNode);
        TreeNode node = this.parent;
        while (true) {
            TreeNode parent = node.getParent();
            if (parent == null) {
                ((ChildListNode) node).removeChildFromSlots(childCount, this);
                setSelected(false);
                return keyValueNodeItemNode;
            }
            node = parent;
        }
    }
}
