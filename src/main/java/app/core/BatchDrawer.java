/*
 * One-method interface taking two units, four flags, a sentinel, a screen and a ledger.
 */
package app.core;

public interface BatchDrawer {
    void applyRenderState(BattleUnit source, BattleUnit target, boolean allWriters, boolean useDefaultWriter, short emptySentinel, boolean storeEntityIds, BattleScreen2 network, FlagSet ledger);
}
