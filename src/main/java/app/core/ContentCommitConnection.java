/*
 * Wraps an InputConnection so that content an input method commits is offered first to a
 * CommitContentListener, and reaches the wrapped connection only when the listener returns false.
 */
package app.core;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

public final class ContentCommitConnection extends InputConnectionWrapper {
    public final CommitContentListener commitHandler;

    public ContentCommitConnection(InputConnection inputConnection, CommitContentListener listener) {
        super(inputConnection, false);
        this.commitHandler = listener;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int i, Bundle bundle) {
        // Below API level 25, or when no content info is given, the listener is called with null
        // instead of a wrapper.
        CompatWrapper compatWrapper = (inputContentInfo == null || Build.VERSION.SDK_INT < 25) ? null : new CompatWrapper(16, new InputContentWrapper(inputContentInfo));
        if (this.commitHandler.onCommitContent(compatWrapper, i, bundle)) {
            return true;
        }
        return super.commitContent(inputContentInfo, i, bundle);
    }
}
