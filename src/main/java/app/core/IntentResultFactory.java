/*
 * Wraps the given Intent and int into a new StoredResult on each call.
 */
package app.core;

import android.content.Intent;

public final class IntentResultFactory extends ResultContract {
    @Override
    public final Object createResult(Intent intent, int i) {
        return new StoredResult(intent, i);
    }
}
