/*
 * A record of a code and a TimeSpan key. When applied to a battle screen, it queues scene work and
 * shows a notice chosen by the code. applyRenderState does nothing without an active controller or
 * for codes other than 273, 361 and 461. Each handled code sets the owner's unit id to kind3 and
 * queues a FinalizeTask for the panel found by the owner's team and position.
 */
package app.core;

public final class MessageRoute extends TaggedRecord2 implements BatchDrawer {
	public final short code;
	public MessageRoute(final short code, final TimeSpan norm_toggle, final short id) { super(id); this.code = code; this.target = norm_toggle; }
	public final TimeSpan target;
	
	@Override
	public final byte getKind() {
		return (byte)41;
	}
	
	@Override
	public final void applyRenderState(final BattleUnit sourceName, final BattleUnit owner, final boolean ignored, final boolean ignored1, final short ignored2, final boolean ignored3, final BattleScreen2 target, final FlagSet sideKey) {
		TileGameState q = AppState .activeController;
		if (q == null) return;
		
		switch (code) {
		
		case  273 : {
			
			owner.setUnitId(kind3);
			final byte idgroup = owner.positionIndex;
			
			final BasePanel targetPanel = target .getSlotAt(owner.        teamIndex, idgroup);
			
			target                     .enqueue     (new FinalizeTask(owner,           targetPanel));
			
			final TimeSpan key = this.target;
			// The notice name comes from the tile matching the key, else from a matching player
			// entry's label, else an empty string.
			final BattleUnit unit = q               .findTileByKey(key);
			String  name;
			if (unit == null) {
				final Session3 entry = q.findTileInPlayers(key);
				name = entry != null ? entry.current.getLabel() : "";
			} else {
				name = unit.getName();
			}
			// Text 700 is adjusted for the source unit, while codes 361 and 461 adjust their text
			// for the owner.
			target.showNotice     (                    Strings2 .romText( (byte)2, TextStyle2.NOTICE, 14,
					                                         target .battle                       .adjustForTile(700, sourceName),
					                                                                               name));
			
		} break;
		
		case   361 : {
			
			// The scene is queued inside a TransitionOp before the notice and before the
			// FinalizeTask, whereas code 273 queues its FinalizeTask first.
			final Scene          e = new ScenarioOne(sourceName);
			e .setSource( owner );
			final TransitionOp          tx = new TransitionOp((byte)0, e);
			target.                     enqueue    (tx);
			target.showNotice     (                    Strings2 .romText( (byte)2, TextStyle2.NOTICE, 14,
					                                         target .battle                       .adjustForTile(697, owner),
					                                                                               owner.getName()));
			
			owner.setUnitId(kind3);
			final byte idgroup = owner.positionIndex;
			
			final BasePanel targetPanel = target .getSlotAt(owner.        teamIndex, idgroup);
			
			target                     .enqueue(      new FinalizeTask(owner,           targetPanel)       );
					
		} break;
		
		case   461 : {
			
			// Same steps as code 361, with a BurstEffectB scene and text 694.
			final Scene          e = new BurstEffectB(sourceName);
			e .setSource( owner );
			final TransitionOp          tx = new TransitionOp((byte)0, e);
			target.                     enqueue         (tx);
			target.showNotice(Strings2 .romText( (byte)2, TextStyle2.NOTICE, 14,
					                                           target.        battle.adjustForTile(694, owner),
					                                                                                  owner.getName()));
			owner.setUnitId(kind3);
			final byte idgroup = owner.positionIndex;
			
			final BasePanel targetPanel = target .getSlotAt(owner.teamIndex, idgroup);
			
			target                     .enqueue(      new FinalizeTask(owner,      targetPanel)       );
					
		} break;
		default : return;
		}
	}
}
