/*
 * Codepoint trie: insert descends one child per codepoint of d from start through last, creating
 * missing nodes, and stores d on the final node.
 */
package app.core;

import android.util.SparseArray;

public final class TrieNode {
 public final SparseArray children;
 public CoverageTable value;

 public TrieNode(int initialCapacity) {
  children = new SparseArray<>(initialCapacity);
 }

 public final void insert(CoverageTable d, int start, int last) {
  final int codepointAt = d.getCodepoint(start);
  final SparseArray map = children;
  final TrieNode next = map == null
      ? null
      : (TrieNode) map.get(codepointAt);

  final TrieNode node;
  if (next != null) node = next;
  else {
   map.put(d.getCodepoint(start), node = new TrieNode(1));
  }

  // Recursion stops when start reaches last, so start 0 and last 2 store d three levels down and
  // replace any earlier value there.
  if (last > start) {
   node.insert(d, start + 1, last);
  } else {
   node.value = d;
  }
 }
}
