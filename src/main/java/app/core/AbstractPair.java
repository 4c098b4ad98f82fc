/*
 * Abstract, serializable ItemPredicate that keeps two other predicates in public final fields, set
 * once by its constructor.
 */
package app.core;

import java.io.Serializable;

public abstract class AbstractPair implements ItemPredicate, Serializable {

    private static final long serialVersionUID = 1L;
    public final ItemPredicate firstPred;
    public final ItemPredicate secondPred;

    public AbstractPair(ItemPredicate firstPred, ItemPredicate secondPred) {
        this.firstPred  = firstPred;
        this.secondPred = secondPred;
    }
}
