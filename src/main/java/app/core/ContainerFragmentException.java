package app.core;

import android.view.ViewGroup;

/**
 * Raised when a fragment is added to a container in a way this check rejects; the message text
 * depends on the mode.
 */
public final class ContainerFragmentException extends FragmentViolation {
    public ContainerFragmentException(Fragment fragment, ViewGroup container, int mode) {
        // mode 1 reports a container that is not a FragmentContainerView; any other mode reports use of the <fragment> tag
        super(fragment, mode != 1
                ? "Attempting to use <fragment> tag to add fragment " + fragment + " to container " + container
                : "Attempting to add fragment " + fragment + " to container " + requireContainer(container) + " which is not a FragmentContainerView");
    }

    public ContainerFragmentException(Fragment fragment, String message) {
        super(fragment, message);
    }

    /**
     * Null-checks the container only on the mode 1 path; the <fragment> tag message accepts a null
     * container.
     */
    private static ViewGroup requireContainer(ViewGroup container) {
        GameDataKt.checkNotNullParam(container, "container");
        return container;
    }
}
