/*
 * Mutable branch of a string trie, plus its conversion to a compact interned form. keyChars holds
 * the branch characters in ascending order, and children holds each character's subtree at the
 * same index. match inserts one string with its value; simplify wraps buildRange's result in a
 * ChainedModifier, interning each built node through TextParser.internNode.
 */
package app.core;

import java.util.ArrayList;

@SuppressWarnings("unchecked")
public final class TrieBranch extends LiteralNode {
    public StringBuilder keyChars;
    public ArrayList children;

    @Override
    public StringTrieNode match(TextParser textParser, CharSequence charSequence, int i, int i2) {
        // The whole string has been consumed at this node: store the value; a second insert of the
        // same string throws.
        if (i == charSequence.length()) {
            if (this.hasValue) {
                throw new IllegalArgumentException("Duplicate string.");
            }
            setValue(i2);
            return this;
        }
        int i3 = i + 1;
        char charAt = charSequence.charAt(i);
        int index = indexOf(charAt);
        StringBuilder sb = this.keyChars;
        // index may equal the length when it is an insertion point, so it is bounds-checked before
        // the comparison.
        if (index < sb.length() && charAt == sb.charAt(index)) {
            ArrayList arrayList = this.children;
            StringTrieNode current = (StringTrieNode) arrayList.get(index);
            StringTrieNode updated = current.match(textParser, charSequence, i3, i2);
            arrayList.set(index, updated);
        } else {
            StringBuilder sb2 = this.keyChars;
            // Inserting the char and its new child at the same index keeps both lists aligned and
            // keyChars sorted.
            sb2.insert(index, charAt);
            ArrayList arrayList2 = this.children;
            StringTrieNode newChild = textParser.appendSequence(i3, i2, charSequence);
            arrayList2.add(index, newChild);
        }
        return this;
    }

    /**
     * Binary search returning the index of c or, if absent, its insertion point; for "bdf" and 'e'
     * the range narrows 0..3, 2..3, 2..2 and 2 is returned.
     */
    public final int indexOf(char c) {
        StringBuilder s = this.keyChars;
        int i = 0;
        int length = s.length();
        while (i < length) {
            int i2 = (i + length) / 2;
            char m = s.charAt(i2);
            if (c < m) {
                length = i2;
            } else if (c == m) {
                return i2;
            } else {
                i = i2 + 1;
            }
        }
        return i;
    }

    @Override
    public StringTrieNode simplify(TextParser textParser) {
        StringBuilder sb = this.keyChars;
        StringTrieNode node = buildRange(0, sb.length(), textParser);
        int length = sb.length();
        ChainedModifier parserPlaceholder = new ChainedModifier();
        parserPlaceholder.count = length;
        parserPlaceholder.inner = node;
        if (this.hasValue) {
            parserPlaceholder.setValue(this.value);
        }
        return TextParser.internNode(textParser, parserPlaceholder);
    }

    // Small ranges become one flat node; larger ones are split at the middle character.
    public final StringTrieNode buildRange(int start, int end, TextParser textParser) {
        int size = end - start;
        // getClass() throws NullPointerException at once if textParser is null.
        textParser.getClass();
        // The do-while body runs at least once, so start must be below end.
        if (size <= 5) {
            EncodedTree textParserResult = new EncodedTree();
            textParserResult.hash = 165535188 + size;
            textParserResult.children = new StringTrieNode[size];
            textParserResult.offsets = new int[size];
            textParserResult.chars = new char[size];
            do {
                char childChar = keyChars.charAt(start);
                StringTrieNode child = (StringTrieNode) children.get(start);
                // Only exact LiteralNode children, not subclasses, are stored inline as their
                // value with a null child; others are simplified recursively and stored with
                // offset 0.
                if (child.getClass() == LiteralNode.class) {
                    int value = ((LiteralNode) child).value;
                    int pos = textParserResult.count;
                    textParserResult.chars[pos] = (char) childChar;
                    textParserResult.children[pos] = null;
                    textParserResult.offsets[pos] = value;
                    textParserResult.count = pos + 1;
                    // Each char and its value or child hash are folded in with factor 37, so equal
                    // shapes hash equally for interning.
                    textParserResult.hash = (textParserResult.hash * 37 + childChar) * 37 + value;
                } else {
                    StringTrieNode result = child.simplify(textParser);
                    int pos2 = textParserResult.count;
                    textParserResult.chars[pos2] = (char) childChar;
                    textParserResult.children[pos2] = result;
                    textParserResult.offsets[pos2] = 0;
                    textParserResult.count = pos2 + 1;
                    textParserResult.hash = (textParserResult.hash * 37 + childChar) * 37 + result.hashCode();
                }
                start++;
            } while (start < end);
            return TextParser.internNode(textParser, textParserResult);
        }
        // Example: a range of 12 splits at 6, and each half of 6 splits again at 3, giving flat
        // leaves of 3.
        int mid = (size / 2) + start;
        char separator = keyChars.charAt(mid);
        StringTrieNode firstTrie = buildRange(start, mid, textParser);
        StringTrieNode secondTrie = buildRange(mid, end, textParser);
        IndexedMapping textParserResult2 = new IndexedMapping();
        textParserResult2.hash = secondTrie.hashCode() + (firstTrie.hashCode() + (206918985 + separator) * 37) * 37;
        textParserResult2.separator = separator;
        textParserResult2.firstTrie = firstTrie;
        textParserResult2.secondTrie = secondTrie;
        return TextParser.internNode(textParser, textParserResult2);
    }
}
