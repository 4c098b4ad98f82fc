/*
 * Serializable test that decides whether one Scorer item matches.
 */
package app.core;

import java.io.Serializable;

public interface ItemPredicate extends Serializable {
    boolean matches(Scorer item);
}
