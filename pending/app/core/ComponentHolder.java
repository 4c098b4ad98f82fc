package app.core;

import java.util.concurrent.ConcurrentHashMap;

public final class ComponentHolder {
    public static final PermissionResultContract createSharedConcurrentMap;

    public final PropertyValueSet imService;
    public final NormalizingFilter scheduledExecutorService;
    public final ModeCharMatcher cursorMatcherState;
    public final ModeCharMatcher emailRfcStrictLc;

    static {
        new ConcurrentHashMap<>();
        createSharedConcurrentMap = new PermissionResultContract();
    }

    public ComponentHolder(PropertyValueSet inputMethodService) {
        this.imService = inputMethodService;
        this.scheduledExecutorService = new NormalizingFilter(inputMethodService);
        this.cursorMatcherState = new ModeCharMatcher(inputMethodService, 0);
        this.emailRfcStrictLc = new ModeCharMatcher(inputMethodService, 1);
    }

    /**
     * Maps 0 and 1 to the NFC and NFKC cursorMatcherState, and 2 and 3 to the NFC and NFKC
     * scheduledExecutorService. Any other value returns null.
     */
    public static Escaper getRepository(int i) {
        if (i == 0) {
            return getInstance(ChannelTypes.NFC).cursorMatcherState;
        }
        if (i == 1) {
            return getInstance(NormalizationForms.NFKC).cursorMatcherState;
        }
        if (i == 2) {
            return getInstance(ChannelTypes.NFC).scheduledExecutorService;
        }
        if (i != 3) {
            return null;
        }
        return getInstance(NormalizationForms.NFKC).scheduledExecutorService;
    }

    /**
     * A stored error in secondary is rethrown on every lookup instead of returning primary, so a
     * failed setup surfaces at each use.
     */
    public static ComponentHolder getInstance(StateHolder stateHolder) {
        RuntimeException error = (RuntimeException) stateHolder.secondary;
        if (error != null) {
            throw error;
        }
        return (ComponentHolder) stateHolder.primary;
    }
}
