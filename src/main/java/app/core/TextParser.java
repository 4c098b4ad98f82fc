/*
 * Base for parsers that build a trie of StringTrieNode values, sharing equal nodes through cache
 * and storing edge text in one buffer. Subclasses supply the searches.
 */
package app.core;

import java.util.HashMap;

public abstract class TextParser {
	public int mode;
	public StringTrieNode current;
	public LiteralNode template;
	public HashMap cache;
	public StringBuilder buffer;

	public static StringTrieNode internNode(TextParser self, StringTrieNode node) {
		// Mode 2 skips interning, so equal nodes stay separate objects.
		if (self.mode != 2) {
			StringTrieNode existing = (StringTrieNode) self.cache.get(node);
			if (existing != null) {
				node = existing;
			} else {
				self.cache.put(node, node);
			}
		}
		return node;
	}

	// Reuses an equal cached literal node or caches a fresh copy of the template;
	// any remaining part of the sequence is wrapped in an edge node.
	public final LiteralNode appendSequence(
		int start,
		int value,
		CharSequence seq
	) {
		LiteralNode node = template;
		node.hasValue = true;
		node.value = value;

		StringTrieNode existing = (StringTrieNode) cache.get(node);
		LiteralNode tail;
		if (existing != null) {
			tail = (LiteralNode) existing;
		} else {
			// The template is reused as the lookup key, so a fresh node is cached in its place.
			tail = new LiteralNode();
			tail.hasValue = true;
			tail.value = value;
			cache.put(tail, tail);
		}

		if (start < seq.length()) {
			int position = buffer.length();
			// E.g. seq "abcd", start 1, buffer length 10: "bcd" is appended and the edge covers
			// positions 10 to 12.
			buffer.append(seq, start, seq.length());
			tail = new TrieEdgeNode(buffer, position, seq.length() - start, tail);
		}

		return tail;
	}

	public abstract int findStart(int mode);

	public abstract int findEnd(int offset, boolean b);

	public abstract int findRange(int i, int j, boolean b);
}
