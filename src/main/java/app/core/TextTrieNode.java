/*
 * Implements one node of a compressed prefix tree over character keys. Each node holds a key
 * fragment, a list of the values stored under the full path, and children kept sorted by the first
 * character of their fragments. insert walks the tree and splits nodes so that shared prefixes
 * live in one node. findChild consumes input one whole fragment at a time, and both methods rely
 * on that ordering.
 */
package app.core;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public final class TextTrieNode {

    public final TrieMatcher owner;
    public char[] key;
    public List values;
    public List children;

    public TextTrieNode(TrieMatcher owner) {
        this.owner = owner;
    }

    public TextTrieNode(TrieMatcher owner, char[] key, List values, List children) {
        this.owner = owner;
        this.key = key;
        this.values = values;
        this.children = children;
    }

    /**
     * Returns the child whose whole key matches the next input characters, or null. If input runs
     * out partway, state.partialMatch is set to mark the input as a prefix of a longer key.
     */
    public final TextTrieNode findChild(CharCursor input, TrieMatchOutput state) {
        if (children == null) {
            return null;
        }
        if (!input.hasNext()) {
            if (state != null) {
                state.partialMatch = true;
            }
            return null;
        }
        char target = input.next();
        Iterator it = children.iterator();
        while (it.hasNext()) {
            TextTrieNode child = (TextTrieNode) it.next();
            // Children are ordered by first character, so once the target sorts below a child's
            // first character, no later child can match.
            if (target < child.key[0]) {
                break;
            }
            if (target != child.key[0]) {
                continue;
            }
            // Input is consumed as it is compared, so on a mismatch the cursor is left past the
            // failing character.
            for (int i = 1, len = child.key.length; i < len; i++) {
                if (!input.hasNext()) {
                    if (state != null) {
                        state.partialMatch = true;
                    }
                    return null;
                }
                if (input.next() != child.key[i]) {
                    return null;
                }
            }
            return child;
        }
        return null;
    }

    public final void insert(char[] key, int offset, Object value) {
        // The whole key is consumed at this node, and the value is appended, so a key inserted
        // twice keeps both values.
        if (key.length == offset) {
            List newValues = values;
            if (newValues == null) {
                newValues = new LinkedList();
            }
            newValues.add(value);
            this.values = newValues;
            return;
        }
        if (children == null) {
            children = new LinkedList();

            // At offset 0 the caller's array is stored as the child's key without being copied.
            if (offset != 0) {
                char[] rest = new char[key.length - offset];
                System.arraycopy(key, offset, rest, 0, rest.length);
                key = rest;
            }
            List list = new LinkedList();
            list.add(value);
            children.add(new TextTrieNode(owner, key, list, null));
            return;
        }
        ListIterator it = children.listIterator();
        while (it.hasNext()) {
            TextTrieNode child = (TextTrieNode) it.next();
            char c = key[offset];
            if (c < child.key[0]) {
                // Stepping back puts the iterator before this child, so the add at the end inserts
                // the new node ahead of it and keeps the order.
                it.previous();
                break;
            }
            if (c != child.key[0]) {
                continue;
            }
            // j counts the characters shared by the remaining key and the child's fragment; it is
            // at least 1 here because the first characters match.
            int j = 0;
            for (int len = key.length - offset, min = child.key.length < len ? child.key.length : len; j < min && child.key[j] == key[offset + j]; j++) {
            }
            // A partial match splits the child: the child keeps its first j characters, and one
            // new grandchild takes the rest along with the child's old values and children. For
            // example, inserting "test" beside a child "team" gives j = 2 and turns the child into
            // "te" with grandchild "am". The recursive call then adds "st" after "am".
            if (j != child.key.length) {
                char[] branchKey = j == 0 ? child.key : new char[child.key.length - j];
                if (child.key.length != branchKey.length) {
                    System.arraycopy(child.key, j, branchKey, 0, branchKey.length);
                }
                char[] k = j == child.key.length ? child.key : new char[j];
                if (child.key.length != k.length) {
                    System.arraycopy(child.key, 0, k, 0, k.length);
                }
                child.key = k;

                List values = child.values;
                List children = child.children;

                child.values = null;
                child.children = new LinkedList();

                child.children.add(new TextTrieNode(child.owner, branchKey, values, children));
            }
            child.insert(key, offset + j, value);
            return;
        }
        // We didn't find the correct letter, so we just add it in order
        if (offset != 0) {
            char[] rest = new char[key.length - offset];
            System.arraycopy(key, offset, rest, 0, rest.length);
            key = rest;
        }
        List list = new LinkedList();
        list.add(value);
        it.add(new TextTrieNode(owner, key, list, null));
    }
}
