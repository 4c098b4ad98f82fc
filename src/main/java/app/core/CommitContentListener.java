package app.core;

import android.os.Bundle;

/**
 * Hears rich content (an image from the keyboard, say) committed to an editor; true when it took
 * the content, false to let the editor's connection handle it.
 */
public interface CommitContentListener {
    boolean onCommitContent(CompatWrapper inputContentInfo, int flags, Bundle opts);
}
