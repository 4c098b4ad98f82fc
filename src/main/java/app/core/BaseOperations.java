package app.core;

import android.content.Intent;

/**
 * Atomic updates of a future's fields (its waiters, callbacks and value) and the text and result
 * operations an activity contract offers; one implementation gives them all.
 */
public abstract class BaseOperations {

    public abstract Object parseResult(Intent intent, int resultCode);

    public abstract boolean casWaitState(StateNode caller, WaitState expectedValue);

    public abstract void setOwnerThread(ThreadTracker node, Thread value);

    public abstract void setNext(ThreadTracker node, ThreadTracker value);

    public abstract boolean casGate(StateNode caller, ThreadTracker expectedValue, ThreadTracker newValue);

    public abstract boolean casValue(StateNode caller, Object expectedValue, Object newValue);

    public abstract TextMatcher toMatcher(CharSequence input);

    public abstract StringBuilder appendTo(CharSequence text, StringBuilder out);

    public abstract StringBuilder replaceWith(CharSequence text, StringBuilder out);

    public abstract boolean accepts(CharSequence text);

    public abstract int lengthOf(CharSequence text);

    public abstract boolean isValidFlag(int flags);
}
