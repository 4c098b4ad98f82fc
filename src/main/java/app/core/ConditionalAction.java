package app.core;

/**
 * Lets the battle's next queued step start without waiting for this one: kind 1 only when its
 * source, which must then be an ActionStep, has flag 8; every other kind always.
 */
public final class ConditionalAction extends FinalizeTask {
    public final int kind;
    
    public final Object source;
    
    public ConditionalAction(FlaggedNode k, 
                             BattleUnit sb,
                             BasePanel xv,
                             boolean flagA,
                             boolean flagB,
                             int i) {
        super(sb, xv, null, flagA, flagB);
        this.kind = i;
        this.source = k;
    }
    
    @Override
    public final boolean isTimeoutAware() {
        int currentKind = this.kind;
        switch (currentKind) {
            case 1:
                return ((ActionStep)this.source).hasFlag((byte) 8);
            default:
                return true;
        }
    }
    /**
     * This constructor fixes kind at 0, so the action is always executable.
     */
    public ConditionalAction(DeferredAction6 mx, BattleUnit sb, BasePanel xv) {
        super(sb, xv);
        this.kind = 0;
        this.source = mx;
    }
}
