package app.core;

import android.content.Intent;

/**
 * What an activity launched for a result gives back: createResult turns the returned intent and
 * result code into the result the caller's callback gets.
 */
public abstract class ResultContract {

    public abstract Object createResult(Intent intent, int resultCode);
}
