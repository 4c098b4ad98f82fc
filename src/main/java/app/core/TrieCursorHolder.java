/*
 * Saves and restores a CompactTrie's position and count in a WireReader, and also holds two string
 * buffers. isEmpty checks only pending.
 */
package app.core;

public final class TrieCursorHolder {
    public int position;
    public int trieIndex;
    public final StringBuilder pending = new StringBuilder();
    public final StringBuilder buffer = new StringBuilder();
    public final WireReader trieState = new WireReader();

    public final boolean isEmpty() {
        return this.pending.length() == 0;
    }

    public final void restoreState(CompactTrie trieTokenizer) {
        WireReader state = this.trieState;
        CharSequence charSequence = (CharSequence) state.source;
        CharSequence attachment = trieTokenizer.text;
        // Restoring requires the same text object (by identity, not equals) and the same start as
        // the last saveState. A holder that was never saved has a null source and always throws.
        if (attachment != charSequence || attachment == null || trieTokenizer.start != state.tag) {
            throw new IllegalArgumentException("incompatible trie state");
        }
        trieTokenizer.pos = state.endTag;
        trieTokenizer.count = state.nextTag;
    }

    public final void saveState(CompactTrie trieTokenizer) {
        WireReader state = this.trieState;
        state.source = trieTokenizer.text;
        state.tag = trieTokenizer.start;
        state.endTag = trieTokenizer.pos;
        state.nextTag = trieTokenizer.count;
    }
}
