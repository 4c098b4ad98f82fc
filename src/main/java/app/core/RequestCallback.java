/*
 * Receives the loaded FragmentStore for an EmojiInputConnection and builds an EmojiTextHelper from
 * it and from the EmojiCompat color mode and table. It runs each platform codepoint set through
 * that helper, installs it as the connection's emojiProcessor and reports success to EmojiCompat;
 * onError reports failure instead.
 */
package app.core;

import android.os.Build;

import java.util.Set;

/**
 * A CompatHelpers implementation that keeps a reference to the emoji loading helper.
 */
public final class RequestCallback extends CompatHelpers {

    public final EmojiInputConnection owner;

    /**
     * @param emojiSession reference to the EmojiInputConnection instance that is using
     *                     this class.
     */
    public RequestCallback(EmojiInputConnection emojiSession) {
        owner = emojiSession;
    }

    @Override
    public void handleEvent(FragmentStore store) {
        // Stored first because the following lines read the store back from the connection.
        owner.metadata = store;
        EmojiInputConnection connection = owner;
        FragmentStore reader = connection.metadata;
        ColorMode source = ((EmojiCompat) connection.target).colorMode;
        SupportSource metadata = ((EmojiCompat) connection.target).table;
        Set<int[]> codepointSets;
        // The codepoint sets are read from a different source starting with API 34.
        if (Build.VERSION.SDK_INT >= 34) {
            codepointSets = EmojiSetsApi34.getCodepointSets();
        } else {
            codepointSets = EmojiSetsLegacy.getCodepointSets();
        }
        EmojiTextHelper helper = new EmojiTextHelper();
        helper.source = source;
        helper.reader = reader;
        helper.metadata = metadata;
        helper.emojiEnabled = false;
        helper.glyphs = null;

        if (!codepointSets.isEmpty()) {
            for (int[] codepoints : codepointSets) {
                // The int array holds code points, so an emoji made of one supplementary code
                // point gives a length of 2 UTF-16 units below.
                final String emojiAsString = new String(codepoints, 0, codepoints.length);
                final LiteralMatcher metadataItem = new LiteralMatcher(emojiAsString,
                        0);

                helper.processEmojis(emojiAsString, 0, emojiAsString.length(), 1,
                        true, metadataItem);
            }
        }

        // Installed before onLoaded, so the processor is in place when the load is reported.
        connection.emojiProcessor = helper;
        ((EmojiCompat) connection.target).onLoaded();
    }

    @Override
    public void onError(Throwable throwable) {
        ((EmojiCompat) owner.target).onLoadFailed(throwable);
    }
}
