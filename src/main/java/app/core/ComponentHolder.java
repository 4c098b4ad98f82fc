/*
 * Builds one NormalizingFilter and two ModeCharMatchers from a single PropertyValueSet and exposes
 * them through static lookups. getRepository chooses one of two StateHolder constants by index and
 * returns that holder's primaryRepository or sessionStore. getInstance unwraps a StateHolder,
 * throwing any stored RuntimeException instead of returning a holder.
 */
package app.core;

import java.util.concurrent.ConcurrentHashMap;

public final class ComponentHolder {
    public static final PermissionResultContract SHARED_MAP_HOLDER;

    public final PropertyValueSet context;
    public final NormalizingFilter sessionStore;
    public final ModeCharMatcher primaryRepository;
    public final ModeCharMatcher emailRfcStrictLc;

    static {
        new ConcurrentHashMap<>();
        SHARED_MAP_HOLDER = new PermissionResultContract();
    }

    public ComponentHolder(PropertyValueSet inputMethodService) {
        this.context = inputMethodService;
        this.sessionStore = new NormalizingFilter(inputMethodService);
        this.primaryRepository = new ModeCharMatcher(inputMethodService, 0);
        // The two matchers are built the same way and differ only in the mode argument: 0 for
        // primaryRepository and 1 for emailRfcStrictLc.
        this.emailRfcStrictLc = new ModeCharMatcher(inputMethodService, 1);
    }

    /**
     * Maps 0 and 1 to the NFC and NFKC primaryRepository, and 2 and 3 to the NFC and NFKC
     * sessionStore. Any other value returns null.
     */
    public static Escaper getRepository(int i) {
        // Each call goes through getInstance, so if the chosen state holder stored an error, that
        // error is thrown rather than null or a value being returned.
        if (i == 0) {
            return getInstance(ChannelTypes.NFC).primaryRepository;
        }
        if (i == 1) {
            return getInstance(NormalizationForms.NFKC).primaryRepository;
        }
        if (i == 2) {
            return getInstance(ChannelTypes.NFC).sessionStore;
        }
        if (i != 3) {
            return null;
        }
        return getInstance(NormalizationForms.NFKC).sessionStore;
    }

    /**
     * Treats the StateHolder as a result-or-error pair: a non-null secondary is cast to
     * RuntimeException and thrown, otherwise primary is cast to ComponentHolder. A secondary of
     * any other type fails with ClassCastException.
     */
    public static ComponentHolder getInstance(StateHolder stateHolder) {
        RuntimeException error = (RuntimeException) stateHolder.secondary;
        if (error != null) {
            throw error;
        }
        return (ComponentHolder) stateHolder.primary;
    }
}
