/*
 * Battle effect drawn in one of two ways chosen by kind2. Kind 0 reports a change for the target
 * unit through its session, sets the unit's id override to skillId along with new data and target
 * id, queues a navigation task, shows a notice and posts a follow-up callback. Other kinds show a
 * two-line dialog naming the skill, optionally with the percentage change between beforeValue and
 * afterValue, then act on messageType. getKind reports which path is in use.
 */
package app.core;

import java.text.NumberFormat;

public final class SkillEffect extends FlaggedNode implements BatchDrawer {
   public final short skillId;
   public final byte messageType;
   public final short beforeValue;
   public final short afterValue;
   public final short level;
public final int kind2;

   @Override
   public final void applyRenderState(BattleUnit source, BattleUnit unit, boolean isAttack, boolean isDefend, short power, boolean isCritical, BattleScreen2 screen, FlagSet flags) {
      switch (this.kind2) {
      case 0:
         {
        	 Session3 unitSlot = unit.unitSlot;
        	 short beginRequest = unit.getUnitId();
        	 // The initiative argument is initiativeBase when unitData is set and the state's
        	 // sequence otherwise; the faction passed is the state's cardType when the override is
        	 // WILD.
        	 unitSlot.startRequest(unit.getUnitKind(), this.skillId, 
        			 unit.getLevel(), unit.unitState.info.nickname, 
        			 unit.getRowIndex(), unit.getUnitLevel(), 
        			 unit.unitData != null ? unit.initiativeBase : unit.unitState.sequence,
        			 unit.unitState.info.statusFlags, unit.unitState.bonus, 
        			 this.afterValue, this.level, unit.factionOverride == CardType.WILD ? unit.unitState.cardType : unit.factionOverride, 
        			 unit.unitState.statusFlags(), unit.getTeamIndex());
        	 // After the request, skillId becomes the unit id override and the key for the item
        	 // lookup, and beforeValue becomes the target id.
        	 unit.unitIdOverride = this.skillId;
        	 unit.unitData = ItemRegistry3.instance().findByCode(this.skillId);
        	 unit.targetIdOverride = this.beforeValue;
        	 screen.enqueue(new NavigationTask(unit, NibblePair.of(unit.teamIndex, unit.positionIndex), 0));
        	 // the notice names the unit id from before the override above
        	 screen.showNotice(Strings2.format(200501, Strings2.get(beginRequest + 150000), Strings2.get(this.skillId + 150000)));
        	 unit.targetKindOverride = unit.targetKind = PokemonType.NONE;
        	 ServiceRegistry2.soundPool.post(new ActionCallback2(this, screen, unit, 14));
        	 return;
         }

      default:
         TransitionOp newAction;
         TileGameState battle = screen.battle;
         String firstDescription = this.buildMessage(battle, unit);
         String secondDescription = this.buildMessage(battle, unit);
         // The suffix is added only when the values differ and the damage percentage setting is at
         // least 1 while allReady holds, or at least 2 otherwise.
         if (this.beforeValue != this.afterValue && (battle.allReady ? DateFormats.battleDamagePercentageLevel >= 1 : DateFormats.battleDamagePercentageLevel >= 2)) {
            double originalPercentage = AddressUtil.percent(this.afterValue, this.level);
            double originalPercentage2 = AddressUtil.percent(this.beforeValue, this.level);
            // The sign flip makes the figure percent(beforeValue) minus percent(afterValue); a
            // positive result gets a leading plus sign.
            double damagePercentage = (originalPercentage - originalPercentage2) * -1.0;
            secondDescription = secondDescription 
            + " " + "( " + unit.getColoredTitle() + " " + (damagePercentage > 0.0 ? "+" : "") + NumberFormat.getInstance().format(damagePercentage) + "% )";
         }

         screen.showDialogText(firstDescription, secondDescription, null);
         // Message types outside 0–3 add nothing after the dialog.
         switch (this.messageType) {
            case 0:
               // Skill ids 353 and 3353 use SkyPlanBuilderB in place of MoveAction3; either scene
               // starts from source and is given unit.
               if (this.skillId != 353 && this.skillId != 3353) {
                  Scene moveAction = new MoveAction3(source);
                  moveAction.setSource(unit);
                  newAction = new TransitionOp((byte)0, moveAction);
               } else {
                  Scene moveAction = new SkyPlanBuilderB(source);
                  moveAction.setSource(unit);
                  newAction = new TransitionOp((byte)0, moveAction);
               }

               screen.enqueue(newAction);
               break;
            case 1:
               screen.showNotice(Strings2.romText((byte) 2, TextStyle2.highlight, 14, battle.adjustForTile(213, unit), unit.getName()));
               break;
            case 2:
               screen.showNotice(Strings2.format(TextStyle2.highlight, 15, 71));
               break;
            case 3:
               screen.showNotice(Strings2.romText((byte) 2, TextStyle2.highlight, 14, battle.adjustForTile(210, unit), unit.getName()));
            }
      }
   }

   public final String buildMessage(TileGameState battle, BattleUnit unit) {
      return Strings2.romText((byte) 2, TextStyle2.highlight, 14, battle.adjustForTile(1080, unit), unit.getName(), Strings2.get(this.skillId + 110000));
   }

   @Override
   public final byte getKind() {
      return (byte)(this.kind2 == 0 ? 107 : 43);
   }

	/**
	 * Both branches assign the same five fields; only their order differs.
	 */
	public SkillEffect(short skillId, byte messageType, short beforeValue, short afterValue, short level, int kind2) {
	    super();
	    this.kind2 = kind2;
	    switch (kind2) {
		    case 1:
			      this.beforeValue = beforeValue;
			      this.afterValue = afterValue;
			      this.level = level;
			      this.skillId = skillId;
			      this.messageType = messageType;
		    	  break;
		    default:
			      this.skillId = skillId;
			      this.messageType = messageType;
			      this.beforeValue = beforeValue;
			      this.afterValue = afterValue;
			      this.level = level;
	    }
	}
}
