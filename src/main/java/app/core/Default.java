package app.core;

/**
 * Shared default settings.
 */
public abstract class Default {
    public static final DefaultDispatcher defaultMode = DefaultDispatcher.DEFAULT;
    /**
     * Final and set once, in the static block, when Default is first initialized.
     */
    public static final ChannelPolicy defaultPolicy;

    static {
        // Reading the flag makes RuntimeFlags initialize before the policy is taken.
        int level = RuntimeFlags.LEVEL;
        defaultPolicy = ChannelPolicy.DEFAULT;
    }
}
