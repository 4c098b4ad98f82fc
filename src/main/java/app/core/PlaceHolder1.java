package app.core;

/**
 * Holds the suspending call ContinuationState re-enters when it resumes (the frame first, then
 * the call's two arguments, null on re-entry).
 */
public final class PlaceHolder1 {
    private PlaceHolder1() {
    }

    /** Nothing in the code shows what the call does or who makes it, so it cannot run. */
    public static Object invoke(Callback6 continuation, Object first, Object second) {
        throw new UnsupportedOperationException("PlaceHolder1.invoke");
    }
}
