package app.core;

import android.content.Intent;

/**
 * Wraps the returned intent and result code together in a StoredResult.
 */
public final class IntentResultFactory2 extends ResultContract {
    @Override
    public final Object createResult(Intent intent, int resultCode) {
        return new StoredResult(intent, resultCode);
    }
}
