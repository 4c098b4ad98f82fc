/*
 * Tests battle objects against a reference unit, with the mode chosen at construction. Mode 0
 * takes a creature instance and compares its cache with the reference's current trainer. Mode 1
 * accepts other units on the reference's team. Any other mode accepts units on a different team.
 * The objects are cast without checks, so a wrong type for the mode throws ClassCastException.
 */
package app.core;

import java.util.function.Predicate;

public final class ModePredicate
implements Predicate {

  public final int mode;
  public final BattleUnit reference;

  public ModePredicate( int mode, BattleUnit reference ) {
    this.mode = mode;
    this.reference = reference;
  }

  @Override
  public final Predicate and( Predicate other ) {
    // Every mode delegates to the interface's default composition; the switch has no other case.
    switch( this.mode ) {
      default:
        return Predicate.super.and( other );
    }
  }

  @Override
  public final Predicate negate() {
    switch( this.mode ) {
      default:
        return Predicate.super.negate();
    }
  }

  @Override
  public final Predicate or( Predicate other ) {
    switch( this.mode ) {
      default:
        return Predicate.super.or( other );
    }
  }

  @Override
  public final boolean test( Object object ) {
    BattleUnit unit;
    switch( this.mode ) {
      case 1:
        unit = (BattleUnit)object;
        // The identity check excludes the reference unit itself, so only its teammates pass.
        return unit.teamIndex == this.reference.teamIndex && unit != this.reference;

      default:
        unit = (BattleUnit)object;
        return unit.teamIndex != this.reference.teamIndex;

      case 0:
        PokemonInstance inst = (PokemonInstance)object;
        return inst.getCache().equals( this.reference.unitState.info.currentTrainer );
    }
  }
}
