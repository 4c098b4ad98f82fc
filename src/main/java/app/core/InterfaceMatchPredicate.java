package app.core;

import java.util.function.Predicate;

/** Accepts non-null units whose kind is contained in the table, except the excluded unit. */
public final class InterfaceMatchPredicate implements Predicate<BattleUnit> {
  /** Table of allowed unit kinds. */
  public final ChoiceRule graph;
  /** Unit excluded from results. */
  public final BattleUnit excluded;

  public InterfaceMatchPredicate(ChoiceRule graph, BattleUnit excluded) {
    this.graph = graph;
    this.excluded = excluded;
  }

  @Override
  public boolean test(BattleUnit unit) {
    // The null check comes first, and && short-circuits, so getUnitKind is never called on null.
    boolean result = unit != null;
    KeyedTable allowedFilterIds = this.graph;

    result = result && allowedFilterIds.containsKey(unit.getUnitKind());
    // The excluded unit is compared by identity, not equals.
    result = result && unit != this.excluded;

    return result;
  }
}
