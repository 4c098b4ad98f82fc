/*
 * Contract that answers, for each interned name, acceptance, selectability and priority.
 */
package app.core;

public interface AnimationState {
    boolean accepts(InternedName internedName);

    boolean isSelectable(InternedName internedName);

    int priority(InternedName internedName);
}
