package app.core;

import android.content.Intent;

/**
 * Wraps the returned intent and result code together in an IntentResult.
 */
public final class IntentResultFactory2 extends ResultContract {
    @Override
    public final Object createResult(Intent intent, int resultCode) {
        return new IntentResult(intent, resultCode);
    }
}
