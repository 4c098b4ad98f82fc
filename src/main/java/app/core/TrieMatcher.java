/*
 * Matches stored keys as prefixes of input text through a character trie rooted at root. When
 * codePoints is set, insert maps each key's code points through CommonUtils.foldCase and splits
 * supplementary ones into surrogate pairs, then stores the value at the end of that path. scan
 * walks from a start index and reports each node on the path that holds values, along with the
 * matched length. findAll gathers those reports into a DialogBuilder.
 */
package app.core;

import app.core.CommonUtils;
import java.util.Iterator;
import java.util.List;

 public final class TrieMatcher {
 	/**
 	 * The root node.
 	 */
 	public final TextTrieNode root = new TextTrieNode(this);

 	/**
 	 * Is Unicode enabled for this matcher
 	 */
 	public final boolean codePoints;

 	public TrieMatcher(final boolean codePoints) {
 		this.codePoints = codePoints;
 	}

 	/**
 	 * Walks one path depth-first, reporting the current node's values before descending, so with
 	 * keys "a" and "ab" and input "abc", "a" is reported before "ab". The walk stops when
 	 * findChild returns null; the method is synchronized on this matcher.
 	 */
 	public final synchronized void walk(final TextTrieNode trie, final CharCursor cursor, final IndexedIteratorConsumer consumer, final TrieMatchOutput found) {
 		final Iterator<Object> it;
 		final List<Object> values = trie.values;
 		if (values == null) {
 			it = null;
 		} else {
 			it = values.iterator();
 		}
 		if (it != null) {
 			// Reaching a node with values between the two halves of a surrogate pair raises
 			// IllegalStateException.
 			if (cursor.pendingSurrogate != null) {
 				throw new IllegalStateException("In the middle of surrogate pair");
 			}
 			// The reported length is how far the cursor has moved from its start.
 			consumer.visitRemaining(cursor.position - cursor.start, it);
 		}

 		final TextTrieNode node = trie.findChild(cursor, found);
 		if (node != null) {
 			this.walk(node, cursor, consumer, found);
 		}
 	}

 	public final void insert(final String key, final Object value) {
 		final TextTrieNode trie = this.root;
 		final StringBuilder builder = new StringBuilder();
 		Character left = null;
 		Character right = null;
 		// Each pass appends left; a low surrogate from a split code point waits in right and is
 		// appended on the next pass, before the key is read again.
 		for (int index = 0; index != key.length() || left != null; right = left) {
 			if (index != key.length() || left != null) {
 				if (left == null) {
 					if (this.codePoints) {
 						final int codePoint = key.codePointAt(index);
 						final int c = CommonUtils.foldCase(codePoint, 0);
 						index += Character.charCount(c);
 						final char[] chars = Character.toChars(c);
 						left = chars[0];
 						right = chars.length == 2 ? chars[1] : null;
 					} else {
 						left = key.charAt(index++);
 						right = null;
 					}
 				} else {
 					right = null;
 				}
 			}
 			builder.append(left);
 			left = right;
 		}
 		final int length = builder.length();
 		final char[] chars = new char[length];
 		for (int j = 0; j < length; ++j) {
 			chars[j] = builder.charAt(j);
 		}
 		// The whole built char sequence becomes the path from the root, starting at offset 0.
 		trie.insert(chars, 0, value);
 	}

 	/**
 	 * Matches collect into the collector. Its tag is copied into state.matchLength and its data is
 	 * returned as the iterator.
 	 */
 	public final Iterator<Object> findAll(final CharSequence value, final int index, final TrieMatchOutput state) {
 		final DialogBuilder collector = new DialogBuilder(4);
 		this.scan(value, index, collector, state);
 		state.matchLength = collector.tag;
 		return (Iterator) collector.data;
 	}

 	public final void scan(final CharSequence input, final int index, final IndexedIteratorConsumer listener, final TrieMatchOutput found) {
 		// The cursor uses the same codePoints mode as insert, so input is read in the same units
 		// as the stored keys.
 		final CharCursor cursor = new CharCursor(index, input, this.codePoints);
 		this.walk(this.root, cursor, listener, found);
 	}
}
