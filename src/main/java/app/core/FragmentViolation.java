package app.core;

/**
 * A breach of the fragment rules, found by the strict-mode checks; it names the fragment.
 */
public abstract class FragmentViolation extends RuntimeException {
    public final Fragment fragment;

    public FragmentViolation(Fragment fragment, String message) {
        super(message);
        this.fragment = fragment;
    }
}
