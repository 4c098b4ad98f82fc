package app.core;

/**
 * kind 2 redraws the unit's panel. Kinds 0, 1 and any other value refresh its status badge. The
 * panel is looked up by scope's side and slotIndex each time it runs.
 */
public final class UnitPanelRefreshTask implements Runnable {
  public final int kind;
  
  public final BattleUnit scope;
  
  public final ScreenBase context;
  
  public UnitPanelRefreshTask(final BattleUnit scope, final ScreenBase context, final int kind) {
    this.kind = kind;
    this.scope = scope;
    this.context = context;
  }
  
  @Override
  public final void run() {
    switch (this.kind) {
      case 0:
        this.context.tooltipHost.getSlotAt(this.scope.teamIndex, this.scope.positionIndex).refreshState();
        return;
      case 1:
        this.context.tooltipHost.getSlotAt(this.scope.teamIndex, this.scope.positionIndex).refreshState();
        return;
      case 2:
        this.context.tooltipHost.getSlotAt(this.scope.teamIndex, this.scope.positionIndex).updateDisplay();
        return;
    } 
    this.context.tooltipHost.getSlotAt(this.scope.teamIndex, this.scope.positionIndex).refreshState();
  }
}
