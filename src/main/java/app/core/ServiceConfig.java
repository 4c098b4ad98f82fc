/*
 * An immutable holder for an owner, an item list, a policy and a label, set only by the
 * constructor.
 */
package app.core;


import java.util.List;

import java.util.Collections;
public final class ServiceConfig {
    public static final int VERSION;
    public final LongPair owner;
    public final List items;
    public final Wrapper3 policy;
    public final String label;

    static {
        VERSION = 0;
        Collections.unmodifiableList((List) new FragmentStore(8).tags);
    }

    public ServiceConfig(
            final LongPair owner,
            final List items,
            final Wrapper3 policy,
            final String label) {
        this.owner = owner;
        // The list is stored as passed, not copied, so later changes by the caller show through.
        this.items = items;
        this.policy = policy;
        this.label = label;
    }
}
